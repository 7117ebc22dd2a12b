/*
 * Receives an EditText once its owner has found it. GoodsJoinPopup passes its count field before
 * moving the cursor and attaching its watcher.
 */
package com.briteria.financial.widget;

import android.widget.EditText;

public interface TextInputCallback {
	void onEditTextReady(EditText editText);
}
