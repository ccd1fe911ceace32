/*
 * Copies the launching intent's "nameTitle" string extra into AddressBookAc.nameTitle. It also
 * looks up a SerializationService from ARouter and keeps it in a field.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddressBookAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddressBookAc substitute = (AddressBookAc)target;
    substitute.nameTitle = substitute.getIntent().getStringExtra("nameTitle");
  }
}
