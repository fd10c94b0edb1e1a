/*
 * Maps each text role of the start screen, level description and dialogs to a font file name; all
 * six roles name the same bold file, so any one can be changed alone.
 */
package com.nordelio.games.res;

/**
 * Font files under assets/fonts/.
 */
public class FontConst {
	public static final String START_FONT_ABOUT_TITLE = "DejaVuSans-Bold.ttf";
	public static final String START_FONT_PLAY = "DejaVuSans-Bold.ttf";
	public static final String LEVEL_DESCRIB_FONT = "DejaVuSans-Bold.ttf";
	public static final String DIALOG_TITLE_FONT = "DejaVuSans-Bold.ttf";
	public static final String DIALOG_TIP_FONT = "DejaVuSans-Bold.ttf";
	public static final String DIALOG_CONTENT_FONT = "DejaVuSans-Bold.ttf";
}
