// Stand-in for rx_activity_result2.Result (the RxActivityResult library), used because that
// library cannot be had here. The outcome of an activity started for a result.
package rx_activity_result2;

import android.app.Activity;
import android.content.Intent;

public class Result<T extends Activity> {
    private final int resultCode;
    private final Intent data;

    Result(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int resultCode() {
        return resultCode;
    }

    public Intent data() {
        return data;
    }
}
