/*
 * Shows one category page. onViewCreated shows the category picture or hides it, and sets up a
 * two-column grid over mProducts. It then requests page 1 of the product list and refills
 * mProducts when the answer arrives on the main thread. The request is held in a
 * CompositeDisposable that onDestroyView clears, so an answer arriving after the view is gone is
 * dropped. Use newInstance to create the fragment, because onViewCreated reads the id and picture
 * from the arguments it sets.
 */
package com.shop.app.mall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter;
import com.shop.app.base.fragment.mall.api.MallApi;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.mall.util.ToastUtil;
import common.app.utils.GlideUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One category page of the mall home: its picture (when it has one) and its products, two a line
 * (basic/product/Listss with cid). The first, synthetic category (id 1, "you may like") lists all
 * products.
 */
public class MallClassFragment extends Fragment {
    private static final String ARG_ID = "category_id";
    private static final String ARG_PIC = "pic";
    /**
     * Cleared and refilled in place on each answer rather than replaced.
     */
    private final List<ProductEntity> mProducts = new ArrayList<>();
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public static MallClassFragment newInstance(int categoryId, String pic) {
        Bundle args = new Bundle();
        args.putInt(ARG_ID, categoryId);
        args.putString(ARG_PIC, pic);
        MallClassFragment fragment = new MallClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mall_class, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView pic = view.findViewById(R.id.class_pic);
        // getArguments() is null if the fragment was built without newInstance, which makes this
        // line throw.
        String image = getArguments().getString(ARG_PIC);
        // A null or empty picture hides the image view entirely instead of loading nothing into
        // it.
        if (TextUtils.isEmpty(image)) {
            pic.setVisibility(View.GONE);
        } else {
            GlideUtil.showImg(getContext(), image, pic);
        }
        RecyclerView list = view.findViewById(R.id.class_list);
        // Two products per row.
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        MallYouLikeGoodsAdapter adapter = new MallYouLikeGoodsAdapter(getContext());
        adapter.bind(mProducts);
        list.setAdapter(adapter);
        Map<String, Object> params = new TreeMap<>();
        int id = getArguments().getInt(ARG_ID);
        // Id 1 sends no cid; any other id, such as 7, sends cid "7".
        if (id != 1) {
            params.put("cid", String.valueOf(id));
        }
        // Only the first page is requested; this page does no paging.
        params.put("page", "1");
        // observeOn moves the callbacks to the main thread, which they need because they touch the
        // adapter and show toasts.
        mDisposable.add(new MallApi().getProductList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    // A body that is not ok shows the server's info and leaves the current
                    // products on screen.
                    if (!body.isOk()) {
                        ToastUtil.showToast(body.getInfo());
                        return;
                    }
                    // Clearing before adding means an ok body without data leaves an empty grid
                    // rather than the old products.
                    mProducts.clear();
                    if (body.getData() != null && body.getData().getData() != null) {
                        mProducts.addAll(body.getData().getData());
                    }
                    adapter.notifyDataSetChanged();
                }, e -> ToastUtil.showToast(String.valueOf(e.getMessage()))));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the pending request but keeps the container usable, so a recreated view
        // can add a new request.
        mDisposable.clear();
    }
}
