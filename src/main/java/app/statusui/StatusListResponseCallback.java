package app.statusui;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Statuslist.Status_Dp_list;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the status list to the holder's callback, read when the response arrives.
 */
public class StatusListResponseCallback implements Callback<Status_Dp_list> {
    public final ConfigHolder holder;

    public StatusListResponseCallback(ConfigHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<Status_Dp_list> call, Response<Status_Dp_list> response) {
        // Any exception here is only logged. Network failures are also only logged, so the screen
        // gets no signal.
        try {
            holder.callback.showStatusList(response.body());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Status_Dp_list> call, Throwable throwable) {
        throwable.printStackTrace();
    }
}
