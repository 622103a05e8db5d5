// Stand-in for the outside library interface com.wevey.selector.dialog.DialogOnItemClickListener (not served here): told which row of an MDSelectionDialog was tapped.
package com.wevey.selector.dialog;

import android.widget.Button;

public interface DialogOnItemClickListener {
    void onItemClick(Button button, int position);
}
