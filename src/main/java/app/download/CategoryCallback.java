/*
 * Retrofit callback that passes each loaded category body to the listener of the session given at
 * construction; listener exceptions and network failures are only printed, so the listener hears
 * nothing on failure.
 */
package app.download;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Cate.Model_category;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryCallback implements Callback<Model_category> {

    public final DownloadSession session;

    public CategoryCallback(DownloadSession session){

        this.session = session;
    }
    @Override
    public void onResponse(Call<Model_category> call, Response<Model_category> response) {

        try{

            // For a non-2xx response body() is null, and that null is passed on unchanged.
            session.listener.onCategoryLoaded(response.body());
        }
        catch (Exception e){

            e.printStackTrace();

        }
    }

    @Override
    public void onFailure(Call<Model_category> call, Throwable t) {

        t.printStackTrace();
    }
}
