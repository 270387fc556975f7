/*
 * Robolectric tests of the tag timeline screen, reached from the trending tags on the search
 * screen. trendingTags opens the search screen on its tag page, and a tap there starts
 * SearchResultActivity through Host.startNext. The tests then post to the tag from the compose box
 * and follow a tag link inside a status. The h2000dp qualifier gives a very tall screen, so more
 * rows are laid out at once.
 */
package jp.rallelix.pawoo.view.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jp.rallelix.pawoo.Host;
import jp.rallelix.pawoo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchResultActivityTest {

    @Before
    public void signIn() throws Exception {
        Host.server();
        Host.login("pawoo.net", "user");
    }

    /** The trending tags page of the search screen. */
    private static SearchActivity trendingTags() {
        // open(0, false) always starts on tab 0 whatever tab is stored, so switching to tab 1 here
        // is needed.
        SearchActivity search = SearchActivityTest.open(0, false);
        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(1);
        return search;
    }

    /**
     * Depth-first search in child order: the first TextView whose text starts with start wins.
     * Returns null when no view matches.
     */
    private static TextView findText(View view, String start) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tagOpensItsTimelineAndAPostThereJoinsIt() throws Exception {
        SearchActivity search = trendingTags();
        SearchActivityTest.row(search, "#illustration").performClick();
        SearchResultActivity result = (SearchResultActivity) Host.startNext(search);
        assertEquals("illustration", ((Toolbar) result.findViewById(R.id.toolbar)).getTitle());
        AccountListContainerActivityTest.row(result, "Hello from remote.example #illustration");

        // Tapping the placeholder opens the compose box, prefilled with a leading space and the
        // tag.
        result.findViewById(R.id.compose_placeholder_container).performClick();
        EditText text = result.findViewById(R.id.toot_edit_text);
        assertEquals(" #illustration", text.getText().toString());
        String toot = "Drawn for the tag " + System.nanoTime();
        // Inserting at 0 keeps the tag suffix, so the post reads toot + " #illustration". nanoTime
        // keeps the text apart from posts made by earlier runs.
        text.getText().insert(0, toot);
        result.findViewById(R.id.toot_button).performClick();

        AccountListContainerActivityTest.row(result, toot + " #illustration");
        // The post must appear in the server's tag timeline as well as on screen.
        assertTrue(Host.api("user", "GET", "/api/v1/timelines/tag/illustration", null).contains(toot));
    }

    @Test
    public void tootButtonOfASuggestedTagAndATagLinkInAStatus() throws Exception {
        SearchActivity search = trendingTags();
        View row = SearchActivityTest.row(search, "#introduction");
        // The Toot button of a suggested tag opens the tag screen with compose already open and
        // the placeholder hidden.
        findText(row, "Toot").performClick();
        SearchResultActivity compose = (SearchResultActivity) Host.startNext(search);
        assertEquals(View.VISIBLE, compose.findViewById(R.id.compose_view).getVisibility());
        assertEquals(View.GONE, compose.findViewById(R.id.compose_placeholder_container).getVisibility());
        assertEquals(" #introduction", ((EditText) compose.findViewById(R.id.toot_edit_text)).getText().toString());

        // A hashtag in a status is a pawoo://tags/ link that opens the tag's timeline.
        TextView content = findText(AccountListContainerActivityTest.row(compose, "Hello, this is my first post #introduction"),
                "Hello, this is my first post");
        Spanned spanned = (Spanned) content.getText();
        // Calls onClick on the first clickable span, as a tap on the hashtag would.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(content);
        // peek leaves the intent in the queue, so Host.startNext can still start it.
        assertEquals("pawoo://tags/introduction", shadowOf(compose).peekNextStartedActivity().getDataString());
        SearchResultActivity linked = (SearchResultActivity) Host.startNext(compose);
        assertEquals("introduction", ((Toolbar) linked.findViewById(R.id.toolbar)).getTitle());
        // Reached through a link, the tag screen keeps compose closed.
        assertEquals(View.GONE, linked.findViewById(R.id.compose_view).getVisibility());
    }
}
