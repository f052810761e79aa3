/*
 * Retrofit callback for the category request. It hands the body to the listener in ListenerHolder,
 * read when the response arrives, so the listener stored last receives it.
 */
package app.statusui;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Cate.Model_category;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryResponseCallback implements Callback<Model_category> {
    public final ListenerHolder holder;

    public CategoryResponseCallback(ListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(Call<Model_category> call, Response<Model_category> response) {
        try {
            // An exception thrown by the listener is printed and dropped, so no error reaches the
            // screen.
            holder.listener.onCategoryLoaded(response.body());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Model_category> call, Throwable throwable) {
        throwable.printStackTrace();
    }
}
