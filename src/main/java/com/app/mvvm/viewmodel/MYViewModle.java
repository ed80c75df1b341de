/*
 * ViewModel whose repository is MYRespostory, reached by screens through getmRespository.
 */
package com.app.mvvm.viewmodel;

import android.app.Application;

import common.app.mvvm.news.BaseViewModel;

/**
 * 请求接口后的viewmodel
 */
public class MYViewModle extends BaseViewModel<MYRespostory> {

    public MYViewModle(Application application) {
        super(application);
    }
}
