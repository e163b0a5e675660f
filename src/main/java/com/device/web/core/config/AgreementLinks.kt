/*
 * Each call returns whatever StatusLabels yields at that moment; nothing is cached here.
 */
package com.device.web.core.config

import app.labels.StatusLabels

/**
 * Agreement page links of the About page, chosen by channel in [StatusLabels]
 * (the same links the launch consent dialog opens: 0 = user agreement, 1 = privacy policy).
 */
object AgreementLinks {
    fun userAgreement(): String = StatusLabels.defaultLabel()

    fun privacyPolicy(): String = StatusLabels.themeLabel()
}
