/*
 * Reads the "nameTitle" string extra from the target activity's own launching intent and stores it
 * in that activity's nameTitle field. The target must be a SelectAddressBookMemberAc, or the cast
 * fails.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectAddressBookMemberAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectAddressBookMemberAc substitute = (SelectAddressBookMemberAc)target;
    substitute.nameTitle = substitute.getIntent().getStringExtra("nameTitle");
  }
}
