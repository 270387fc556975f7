package jp.rallelix.pawoo.view;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The divider between the rows of a vertical list.
 */
public class BaseListItemDecoration extends DividerItemDecoration {

    public BaseListItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
