/*
 * Copies the isConversation boolean extra from the launching Intent into a LocationListAc when
 * ARouter injects it; if the extra is missing, the field's current value is kept as the default.
 */
package com.velrivex.user.collect;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LocationListAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LocationListAc substitute = (LocationListAc)target;
    substitute.isConversation = substitute.getIntent().getBooleanExtra("isConversation", substitute.isConversation);
  }
}
