package com.app.ads.domain.models

import com.solnera.bhabhivideochat.model.AdSettingModel

/** One entry of the ad settings: the app's AdSettingModel.ADSetting. */
typealias AdsItem = AdSettingModel.ADSetting
