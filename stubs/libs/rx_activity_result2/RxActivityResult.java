// Stand-in for rx_activity_result2.RxActivityResult (the RxActivityResult library), used because
// that library cannot be had here. Starts an intent for a result from a headless support Fragment
// added to the given activity (a FragmentActivity), and emits the result the fragment receives in
// onActivityResult, then completes.
package rx_activity_result2;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public final class RxActivityResult {
    private static final String FRAGMENT_TAG = "rx_activity_result2.RxActivityResult";
    private static final int REQUEST_CODE = 1;

    private RxActivityResult() { }

    /** Results come back through the activity given to on(), so nothing is tracked here. */
    public static void register(Application application) {
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static final class Builder<T extends Activity> {
        private final T activity;

        Builder(T activity) {
            this.activity = activity;
        }

        /** Starts the intent now; the Observable emits its one result. */
        public Observable<Result<T>> startIntent(Intent intent) {
            HolderFragment<T> fragment = new HolderFragment<>();
            fragment.subject = PublishSubject.create();
            ((FragmentActivity) activity).getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitNow();
            fragment.startActivityForResult(intent, REQUEST_CODE);
            return fragment.subject;
        }
    }

    /** Headless: has no view, and removes itself once the result is in. */
    public static class HolderFragment<T extends Activity> extends Fragment {
        private PublishSubject<Result<T>> subject;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Null when the fragment was recreated with its activity: no one waits for it then.
            if (subject != null) {
                subject.onNext(new Result<>(resultCode, data));
                subject.onComplete();
            }
        }
    }
}
