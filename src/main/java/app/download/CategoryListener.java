/*
 * Receiver of a loaded category model, called from CategoryCallback.onResponse.
 */
package app.download;

import ixsator.freelitevplay.videodown.mm_statusdp.clssmodel.Cls_Cate.Model_category;

public interface CategoryListener {

    void  onCategoryLoaded(Model_category categoryModel);
}
