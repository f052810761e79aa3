package app.statusui;

import ixsator.freelitevplay.videodown.MainYourApp;
import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Lang.Lang_list_Dp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills MainYourApp.langItemsList, the languages of the status list's tag bar ("All", id 0,
 * first). Failures are only logged; the tag bar then stays empty.
 */
public class LanguagesCallback implements Callback<Lang_list_Dp> {

    @Override
    public void onResponse(Call<Lang_list_Dp> call, Response<Lang_list_Dp> response) {
        if (response.body() != null) {
            MainYourApp.getInstance().langItemsList.clear();
            MainYourApp.getInstance().langItemsList.addAll(response.body().getData().getItems());
        }
    }

    @Override
    public void onFailure(Call<Lang_list_Dp> call, Throwable throwable) {
        throwable.printStackTrace();
    }
}
