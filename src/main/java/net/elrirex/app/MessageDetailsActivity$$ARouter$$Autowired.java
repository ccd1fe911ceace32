/*
 * Fills MessageDetailsActivity's route parameters from its launching intent when the router
 * injects it. targetId and name come from string extras and kf from a boolean extra, so the
 * activity's intent must already be set.
 */
package net.elrirex.app;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageDetailsActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MessageDetailsActivity substitute = (MessageDetailsActivity) target;
        substitute.targetId = substitute.getIntent().getStringExtra("targetId");
        substitute.name = substitute.getIntent().getStringExtra("name");
        // Passing the field as the default keeps its current value when the intent has no kf
        // extra.
        substitute.kf = substitute.getIntent().getBooleanExtra("kf", substitute.kf);
    }
}
