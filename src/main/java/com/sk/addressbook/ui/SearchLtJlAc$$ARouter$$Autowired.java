/*
 * Copies the "targetId" and "contentType" string extras of the launching Intent into the
 * same-named fields of a SearchLtJlAc when ARouter injects it.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchLtJlAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchLtJlAc substitute = (SearchLtJlAc)target;
    // The cast needs target to be a SearchLtJlAc; a missing extra leaves its field null.
    substitute.targetId = substitute.getIntent().getStringExtra("targetId");
    substitute.contentType = substitute.getIntent().getStringExtra("contentType");
  }
}
