/*
 * Fills JoinGroupAc's groupId, memberId and typeJoin from int intent extras with the same names;
 * each field's current value serves as the default, so a missing extra leaves it unchanged (0 on a
 * fresh instance).
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 该类由路由框架依赖的注解处理器自动创建，请勿手动修改。
 */
public class JoinGroupAc$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JoinGroupAc substitute = (JoinGroupAc)target;
    substitute.groupId = substitute.getIntent().getIntExtra("groupId", substitute.groupId);
    substitute.memberId = substitute.getIntent().getIntExtra("memberId", substitute.memberId);
    substitute.typeJoin = substitute.getIntent().getIntExtra("typeJoin", substitute.typeJoin);
  }
}
