/*
 * Fills GroupDetailsAc's routed fields from its launch Intent when inject receives the activity:
 * targetId and nameTitle as strings, createGroupBean as a parcelable and groupId as an int.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.lib.bean.CreateGroupBean;

public class GroupDetailsAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupDetailsAc substitute = (GroupDetailsAc)target;
    substitute.targetId = substitute.getIntent().getStringExtra("targetId");
    // The current field value is the default, so a missing extra leaves groupId unchanged (0 on a
    // new activity).
    substitute.groupId = substitute.getIntent().getIntExtra("groupId", substitute.groupId);
    substitute.nameTitle = substitute.getIntent().getStringExtra("nameTitle");
    substitute.createGroupBean = substitute.getIntent().getParcelableExtra("createGroupBean");
  }
}
