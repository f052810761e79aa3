/*
 * Retrofit callback that forwards the related-DP answer to whichever receiver the shared loader
 * holds.
 */
package dp;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Data.Data_modeldp_Dp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the related DPs to the loader's receiver. Exceptions and network failures are only
 * logged.
 */
public class RelatedDpCallback implements Callback<Data_modeldp_Dp> {
    /**
     * The receiver is read from the loader at answer time, not captured here, so the screen set
     * last on the loader gets the result.
     */
    public final RelatedDpLoader loader;

    public RelatedDpCallback(RelatedDpLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Call<Data_modeldp_Dp> call, Response<Data_modeldp_Dp> response) {
        try {
            // The body may be null on an error status and is passed on anyway. Anything the
            // receiver throws is caught and printed, so it never escapes onResponse.
            loader.receiver.showRelatedDp(response.body());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Data_modeldp_Dp> call, Throwable throwable) {
        throwable.printStackTrace();
    }
}
