package jp.rallelix.pawoo.view.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An EditText that reports every change of its selection (the cursor) to a listener.
 */
public class CursorNotifyEditText extends AppCompatEditText {
    public interface SelectionChangeListener {
        void onSelectionChanged(int selStart, int selEnd);
    }

    private SelectionChangeListener selectionChangeListener;

    public CursorNotifyEditText(Context context) {
        super(context);
    }

    public CursorNotifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CursorNotifyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectionChangeListener(SelectionChangeListener selectionChangeListener) {
        this.selectionChangeListener = selectionChangeListener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The TextView constructor already moves the selection, before the listener field exists.
        if (selectionChangeListener != null) {
            selectionChangeListener.onSelectionChanged(selStart, selEnd);
        }
    }
}
