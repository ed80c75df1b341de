package common.app.mall.bean;

import java.util.List;

import common.app.base.fragment.mall.model.AdvertEntity;

/**
 * The adverts of the mall home, by place: the home slides and the "you may like" picture.
 */
public class BaseAdverEntity {
    private List<AdvertEntity> mobile_index_slide;
    private List<AdvertEntity> mobile_index_like;

    public List<AdvertEntity> getMobile_index_slide() {
        return mobile_index_slide;
    }

    public List<AdvertEntity> getMobile_index_like() {
        return mobile_index_like;
    }
}
