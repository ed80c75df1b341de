/*
 * Shows the offline shop list in a RecyclerView, filled by one server request. onViewCreated hands
 * the adapter the still-empty mShops and then calls load. load fetches page 1 off the main thread,
 * then on the main thread refills mShops in place, notifies the adapter and shows mEmpty only when
 * no shops came back. The request's subscription is held in mDisposable until onDestroyView clears
 * it.
 */
package com.shop.app.base.fragment.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.shop.app.R;
import com.shop.app.base.fragment.mall.adapter.NearbyShopsAdapter;
import com.shop.app.base.fragment.mall.api.MallApi;
import com.shop.app.mall.bean.NearbyShopsBean;

import common.app.base.model.http.bean.PageData;
import common.app.im.model.base.ResponseBody;
import common.app.mall.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The offline tab: the offline shops from the server (supply/offline/Lists); a row opens the shop.
 */
public class NearbyShopsFragment extends Fragment {
    static final String PATH = "supply/offline/Lists";
    /**
     * Only load changes this list, and it clears and refills it rather than replacing it, so the
     * list given to the adapter stays the one being filled.
     */
    private final List<NearbyShopsBean> mShops = new ArrayList<>();
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private NearbyShopsAdapter mAdapter;
    private View mEmpty;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby_shops, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmpty = view.findViewById(R.id.nearby_empty);
        RecyclerView list = view.findViewById(R.id.nearby_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NearbyShopsAdapter(getContext());
        mAdapter.bind(mShops);
        list.setAdapter(mAdapter);
        // Runs on every view creation, so a view rebuilt after onDestroyView fetches the list
        // again.
        load();
    }

    @SuppressWarnings("unchecked")
    private void load() {
        // Only the page key is sent, so only the first page is ever loaded.
        Map<String, Object> params = new TreeMap<>();
        params.put("page", "1");
        mDisposable.add(((io.reactivex.Observable<ResponseBody<PageData<NearbyShopsBean>>>) new MallApi()
                .getBaseData(params, PATH, new TypeToken<ResponseBody<PageData<NearbyShopsBean>>>() {
                }.getType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    // A body that is not ok shows its info in a toast and leaves the rows and the
                    // empty view as they were. A failed request shows its message instead, or the
                    // text null when the message is null.
                    if (!body.isOk()) {
                        ToastUtil.showToast(body.getInfo());
                        return;
                    }
                    // Clearing first makes a repeated load replace the rows instead of appending
                    // to them. A null page or a null inner list leaves zero rows, which makes
                    // mEmpty visible.
                    mShops.clear();
                    if (body.getData() != null && body.getData().getData() != null) {
                        mShops.addAll(body.getData().getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    mEmpty.setVisibility(mShops.isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> ToastUtil.showToast(String.valueOf(e.getMessage()))));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the pending request so its callback cannot reach the old view's adapter
        // or mEmpty. Unlike dispose, it leaves the container usable for the next view's load.
        mDisposable.clear();
    }
}
