package com.app.base.fragment.me.api;

import androidx.lifecycle.MutableLiveData;

/**
 * The one bus of the Me tab: ApiMeRepository posts every tagged answer here, the screen observes it.
 */
public class MeBusData<T> extends MutableLiveData<T> {
}
