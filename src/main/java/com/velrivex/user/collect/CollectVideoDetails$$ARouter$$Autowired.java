/*
 * Copies the "isConversation" boolean extra into a CollectVideoDetails instance.
 */
package com.velrivex.user.collect;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CollectVideoDetails$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollectVideoDetails substitute = (CollectVideoDetails)target;
    // The field's current value is the default, so a missing extra leaves it unchanged, which is
    // false for a new activity.
    substitute.isConversation = substitute.getIntent().getBooleanExtra("isConversation", substitute.isConversation);
  }
}
