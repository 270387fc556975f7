/*
 * Loads an account's timeline, putting pinned statuses first when the current credential passes
 * isPawooOrPawooMusic and then the account's regular statuses. setTargetId builds both the first
 * request and the next-page request. Each response passes through a step that, once the pinned
 * pages run out, appends a request for the regular statuses. The finishedPinnedStatuses flag is
 * shared by these steps and reload, and a pin event refreshes the matching row in the adapter.
 */
package jp.rallelix.pawoo.viewmodel;

import io.reactivex.Observable;

import java.util.List;

import jp.rallelix.pawoo.api.PawooClient;
import jp.rallelix.pawoo.event.StatusPinEvent;
import jp.rallelix.pawoo.model.Status;
import jp.rallelix.pawoo.util.PawooAccountManager;
import jp.rallelix.pawoo.view.adapter.TimelineAdapter;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class AccountDetailTimelineViewModel extends TimelineViewModel {
  private PawooClient client = new PawooClient();
  private long targetId;
  /**
   * True once the pinned pages are exhausted or never apply; while false, pages come from the
   * pinned endpoint.
   */
  private boolean finishedPinnedStatuses;

  public AccountDetailTimelineViewModel() {
    setRecyclerAdapter(new TimelineAdapter(getItems()));
  }

  /**
   * Must run before loading, because the pinned or regular endpoint is chosen here from the flag's
   * value at this moment.
   */
  public void setTargetId(long targetId) {
    this.targetId = targetId;

    request = createObservable();
    nextRequest = (url) ->
      concatGetAccountStatusesIfPinnedStatusFinished(
        client.getService().getNextStatuses(url, PawooAccountManager.getInstance().getAccessToken()));
  }

  @Override
  protected void onCleared() {
    super.onCleared();
  }

  @Override
  public void reload(boolean swipeRefresh) {
    // Cleared so the next load again appends account statuses after the final pinned page; other
    // servers have no pinned statuses, so for them it stays set.
    finishedPinnedStatuses = !PawooAccountManager.getInstance().getCurrentCredential().isPawooOrPawooMusic();
    super.reload(swipeRefresh);
  }

  private Observable<Response<List<Status>>> createObservable() {
    Observable<Response<List<Status>>> responseObservable;
    if (PawooAccountManager.getInstance().getCurrentCredential().isPawooOrPawooMusic()
      && !finishedPinnedStatuses) {
      responseObservable = client.getService()
        .getPinnedStatus(targetId, PawooAccountManager.getInstance().getAccessToken());
    } else {
      finishedPinnedStatuses = true;
      responseObservable = client.getService()
        .getAccountStatuses(targetId, PawooAccountManager.getInstance().getAccessToken());
    }

    return concatGetAccountStatusesIfPinnedStatusFinished(responseObservable);
  }

  private Observable<Response<List<Status>>> concatGetAccountStatusesIfPinnedStatusFinished(Observable<Response<List<Status>>> observable) {
    return observable.flatMap(response -> {
      String linkHeader = response.headers().get("link");
      String nextUrl = getNextUrl(linkHeader);
      // Example: a pinned page with no next link sets the flag and emits that page followed by the
      // first regular page; later pages then pass through unchanged because the flag is already
      // true.
      if (!finishedPinnedStatuses && nextUrl == null) {
        finishedPinnedStatuses = true;
        return Observable.just(response)
          .concatWith(client.getService()
            .getAccountStatuses(targetId, PawooAccountManager.getInstance().getAccessToken()));
      } else {
        return Observable.just(response);
      }
    });
  }

  @Subscribe
  public void onEvent(StatusPinEvent event) {
    List<Status> items = getItems();
    // Only the first item with the same id is refreshed; if none matches, nothing is notified.
    int targetPosition = -1;
    for (int i = 0; i < items.size(); i++) {
      if (event.status.id == items.get(i).id) {
        targetPosition = i;
        break;
      }
    }

    if (targetPosition < 0) {
      return;
    }

    getRecyclerAdapter().notifyItemChanged(targetPosition);
  }
}
