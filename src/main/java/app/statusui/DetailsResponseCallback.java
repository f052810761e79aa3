package app.statusui;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Status.Status_details_Dp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the details response to the holder's callback, read when the response arrives.
 */
public class DetailsResponseCallback implements Callback<Status_details_Dp> {
    public final DetailsHolder holder;
    public DetailsResponseCallback(DetailsHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<Status_details_Dp> call, Response<Status_details_Dp> response) {
        // Any exception here is only logged, as are network failures in onFailure.
        try {
            holder.callback.showRelatedStatuses(response.body());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Status_details_Dp> call, Throwable throwable) {
        throwable.printStackTrace();
    }
}
