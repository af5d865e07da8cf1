/*
 * Loads one product's detail for the shop detail screen and hands it back to the contract's view.
 * getDetail shows progress, fetches through RetrofitHelper on an IO thread, and delivers the
 * results on the main thread. There, a result code of "0" counts as success, and any other code is
 * shown as an error carrying the server's note. Progress is dismissed when the stream completes or
 * fails. The subscription is added to mObserverManager, inherited from BasePresenterImpl, together
 * with the presenter's other work.
 */
package com.selrelix.android.shopdetail;

import android.util.Log;

import com.selrelix.base.base.BasePresenterImpl;
import com.selrelix.base.base.ProductDetailBean;
import com.selrelix.base.net.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * function  商品详情页P层实现
 */
public class ShopDetailPresenter extends BasePresenterImpl<ShopDetailContract.View> implements ShopDetailContract.Presenter {

    /**
     * Inline JSON shaped like a detail response: result "0", a resultNote, and a content object
     * holding one item with price, title, image list and sales volume fields.
     */
    private String testData = "{\n" +
            "    \"result\":\"0\",\n" +
            "    \"resultNote\":\"查询成功\",\n" +
            "    \"content\":{\n" +
            "        \"tbk_item_info_get_response\":{\n" +
            "            \"results\":{\n" +
            "                \"n_tbk_item\":[\n" +
            "                    {\n" +
            "                        \"presale_end_time\":0,\n" +
            "                        \"zk_final_price\":\"199\",\n" +
            "                        \"num_iid\":574851644904,\n" +
            "                        \"title\":\"1807秋季新款基础情侣宽松休闲连帽卫衣男装潮流纯棉抓绒嘻哈外套\",\n" +
            "                        \"presale_tail_start_time\":0,\n" +
            "                        \"nick\":\"1807Online\",\n" +
            "                        \"material_lib_type\":\"1,2\",\n" +
            "                        \"presale_tail_end_time\":0,\n" +
            "                        \"presale_deposit\":\"0\",\n" +
            "                        \"user_type\":0,\n" +
            "                        \"ju_online_end_time\":\"0\",\n" +
            "                        \"ju_pre_show_start_time\":\"0\",\n" +
            "                        \"small_images\":{\n" +
            "                            \"string\":[\n" +
            "                                \"https://img.alicdn.com/i4/151742759/O1CN01kqx0Dm1WFfMY3lCIy_!!151742759-0-lubanu-s.jpg\",\n" +
            "                                \"https://img.alicdn.com/i2/151742759/O1CN01Vf44Ds1WFfMXh2F4p_!!151742759-0-lubanu-s.jpg\",\n" +
            "                                \"https://img.alicdn.com/i1/151742759/O1CN014DPygm1WFfMXh12Eu_!!151742759-0-lubanu-s.jpg\",\n" +
            "                                \"https://img.alicdn.com/i1/151742759/O1CN01VQ8lJ71WFfMYistwZ_!!151742759-0-lubanu-s.jpg\"\n" +
            "                            ]\n" +
            "                        },\n" +
            "                        \"ju_online_start_time\":\"0\",\n" +
            "                        \"seller_id\":151742759,\n" +
            "                        \"ju_pre_show_end_time\":\"0\",\n" +
            "                        \"tmall_play_activity_end_time\":0,\n" +
            "                        \"cat_name\":\"男装\",\n" +
            "                        \"cat_leaf_name\":\"卫衣\",\n" +
            "                        \"presale_start_time\":0,\n" +
            "                        \"pict_url\":\"https://img.alicdn.com/bao/uploaded/i2/151742759/O1CN014mJ0Lm1WFfJVhqNeZ_!!151742759.jpg\",\n" +
            "                        \"free_shipment\":true,\n" +
            "                        \"tmall_play_activity_start_time\":0,\n" +
            "                        \"volume\":3514,\n" +
            "                        \"provcity\":\"四川 成都\",\n" +
            "                        \"item_url\":\"https://item.taobao.com/item.htm?id=574851644904\",\n" +
            "                        \"reserve_price\":\"199\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            },\n" +
            "            \"request_id\":\"2vu78utwe3pf\"\n" +
            "        }\n" +
            "    }\n" +
            "}";


    /**
     * Passes the view to BasePresenterImpl; the callbacks below call the view through the
     * inherited mView.
     */
    public ShopDetailPresenter(ShopDetailContract.View view) {
        super(view);
    }


    @Override
    public void getDetail(String id) {
        // Progress is shown before subscribing and is dismissed only in onError or onComplete, so
        // a request that never terminates leaves the indicator visible.
        mView.showProgress("");
        // subscribeOn moves the network request to the IO scheduler, and observeOn brings every
        // callback back to the main thread so the view methods run there.
        Disposable d = RetrofitHelper.getInstance().getProductDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ProductDetailBean>() {
                                   @Override
                                   public void onNext(ProductDetailBean bean) {
                                       // Success requires a non-null bean whose result string
                                       // equals "0". For example, result "0" calls
                                       // getDetailSuccess, while result "1" passes the bean's
                                       // resultNote to connError. Progress is not dismissed here;
                                       // onComplete does that after the item.
                                       if (bean != null && bean.getResult() != null && bean.getResult().equals("0")) {
                                           mView.getDetailSuccess(bean);
                                       } else {
                                           mView.connError(bean.getResultNote());
                                       }
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       // Dismisses progress here because onComplete is not called
                                       // after an error, then reports a fixed message and logs the
                                       // exception text.
                                       mView.dismissProgress();
                                       mView.connError("系统异常");
                                       Log.i("TAG", "onError: " + e.getMessage());
                                   }

                                   @Override
                                   public void onComplete() {
                                       // Runs after onNext for a normal response, closing the
                                       // progress shown at the start.
                                       mView.dismissProgress();
                                   }
                               }
                );

        // Registers the returned Disposable with the inherited mObserverManager, the only place
        // this method keeps it.
        mObserverManager.add(d);
    }
}
