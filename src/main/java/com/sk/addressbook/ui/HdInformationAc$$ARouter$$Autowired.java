/*
 * Fills HdInformationAc's @Autowired fields from its launching intent: memberId as a string extra,
 * and gW_bean and st_bean as Parcelable extras under those key names; a missing extra sets its
 * field to null.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.SystemVoListBean;

/**
 * 该类由路由框架依赖的注解处理器自动创建，请勿手动修改。
 */
public class HdInformationAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an HdInformationAc, otherwise this cast throws ClassCastException.
    HdInformationAc substitute = (HdInformationAc)target;
    substitute.memberId = substitute.getIntent().getStringExtra("memberId");
    substitute.gW_bean = (FriendVoListDTO) substitute.getIntent().getParcelableExtra("gW_bean");
    substitute.st_bean = (SystemVoListBean) substitute.getIntent().getParcelableExtra("st_bean");
  }
}
