/*
 * Copies five int navigation extras from the intent of an InformationDetailsNewActivity into that
 * activity's fields, after looking up ARouter's SerializationService. For each key, the field's
 * current value is the fallback, so an absent extra leaves that field unchanged.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InformationDetailsNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an InformationDetailsNewActivity, or this cast throws ClassCastException.
    InformationDetailsNewActivity substitute = (InformationDetailsNewActivity)target;
    substitute.memberId = substitute.getIntent().getIntExtra("memberId", substitute.memberId);
    substitute.groupId = substitute.getIntent().getIntExtra("groupId", substitute.groupId);
    substitute.addType = substitute.getIntent().getIntExtra("addType", substitute.addType);
    substitute.isNewFriend = substitute.getIntent().getIntExtra("isNewFriend", substitute.isNewFriend);
    substitute.pageType = substitute.getIntent().getIntExtra("pageType", substitute.pageType);
  }
}
