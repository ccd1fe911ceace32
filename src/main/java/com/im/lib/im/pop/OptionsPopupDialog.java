/*
 * Wraps AlertDialog with a static factory, a listener setter that returns the dialog for chaining,
 * and a show that builds the option list each time it runs.
 */
package com.im.lib.im.pop;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A list of options in a dialog; the tapped option's index goes to the listener.
 */
public class OptionsPopupDialog extends AlertDialog {

    public interface OnOptionsItemClickedListener {
        void onOptionsItemClicked(int which);
    }

    private final String[] items;
    private OnOptionsItemClickedListener listener;

    private OptionsPopupDialog(Context context, String[] items) {
        super(context);
        this.items = items;
    }

    public static OptionsPopupDialog newInstance(Context context, String[] items) {
        return new OptionsPopupDialog(context, items);
    }

    public OptionsPopupDialog setOptionsPopupDialogListener(OnOptionsItemClickedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        // A new ListView is made on each call; setView must come before super.show, which builds
        // the dialog's content from it.
        android.widget.ListView list = new android.widget.ListView(getContext());
        list.setAdapter(new android.widget.ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Dismisses before notifying, so the dialog is already closing when the listener runs.
            dismiss();
            if (listener != null) {
                listener.onOptionsItemClicked(position);
            }
        });
        setView(list);
        super.show();
    }
}
