/*
 * Copies the "des" string extra from the launching intent into a CollectTextDetails instance's des
 * field.
 */
package com.velrivex.user.collect;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CollectTextDetails$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollectTextDetails substitute = (CollectTextDetails)target;
    // getStringExtra returns null when the extra is absent, so des is null in that case.
    substitute.des = substitute.getIntent().getStringExtra("des");
  }
}
