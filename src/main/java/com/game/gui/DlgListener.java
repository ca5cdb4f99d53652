package com.game.gui;

public interface DlgListener {
	void onDlgShow(BaseDlg dlg);

	/** code is the id of the button that closed the dialog: 10 OK, 11 cancel. */
	void onDlgHide(BaseDlg dlg, int code);
}
