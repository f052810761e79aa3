package app.download;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Cate.Model_category;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;

public class CategoryCallback implements ApiCallback<Model_category> {

    public final DownloadSession session;

    public CategoryCallback(DownloadSession session){

        this.session = session;
    }
    @Override
    public void onResponse(ApiCall<Model_category> call, ApiResponse<Model_category> response) {

        // Exceptions thrown by the listener are caught and printed here, so they never reach the
        // API client that invoked this callback.
        try{

            session.listener.onCategoryLoaded(response.body);
        }
        catch (Exception e){

            e.printStackTrace();

        }
    }

    @Override
    public void onFailure(ApiCall<Model_category> call, Throwable t) {

        // The failure is only logged; the listener is never told about it.
        t.printStackTrace();
    }
}
