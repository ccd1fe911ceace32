/*
 * Generated ARouter injector that copies the "friendVoListDTO" parcelable and the "groupId" int
 * from the target activity's intent into its fields.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.lib.bean.FriendVoListDTO;

public class ChangeReMarkNameAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChangeReMarkNameAc substitute = (ChangeReMarkNameAc)target;
    substitute.friendVoListDTO = (FriendVoListDTO)substitute.getIntent().getParcelableExtra("friendVoListDTO");
    // A missing groupId extra leaves the field at its current value, which is 0 for a fresh
    // activity.
    substitute.groupId = substitute.getIntent().getIntExtra("groupId", substitute.groupId);
  }
}
