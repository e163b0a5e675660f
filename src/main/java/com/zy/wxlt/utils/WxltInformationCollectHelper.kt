/*
 * Builds an ordered list of grouped label and value entries describing collected account, device
 * and app information. buildCollectionList is the only public entry point. It reads login state
 * and phone from WxltUserManager, device values from WxltDeviceInfoUtil and Build, and app data
 * through the private appName and appVersion helpers, masking the phone with hidePhoneMiddle. All
 * fixed text comes from XorCipher.decodeBase64Xor. No state is kept between calls, so each call
 * reflects the state at that moment.
 */
package com.zy.wxlt.utils

import android.content.pm.PackageManager
import android.os.Build
import app.codec.XorCipher
import android.text.TextUtils
import com.google.lw.lxw.utils.PuBaseXApplication
import com.zy.wxlt.entity.WxltInformationCollectionDetailModel
import com.zy.wxlt.entity.WxltInformationCollectionModel
import com.zy.wxlt.manager.WxltUserManager

/**
 * 信息收集数据构造工具
 */
object WxltInformationCollectHelper {

    /**
     * 获取当前安装应用的应用名
     *
     * 通过 [PackageManager] 读取当前包 ApplicationInfo 的应用标签，并去除首尾空白。
     *
     * @return 应用名称；获取失败时返回预设文本
     */
    private fun appName(): String {
        // Both catch branches return decoded preset text instead of throwing, so a failed package
        // lookup still yields a String for the app entry.
        return try {
            val pm = PuBaseXApplication.application.packageManager
            val appInfo = pm.getApplicationInfo(
                PuBaseXApplication.application.packageName,
                0
            )
            // trim strips surrounding whitespace from the label before it is placed inside the
            // description text.
            appInfo.loadLabel(pm).toString().trim()
        } catch (e: PackageManager.NameNotFoundException) {
            XorCipher.decodeBase64Xor("", "")
        } catch (e: Exception) {
            XorCipher.decodeBase64Xor("", "")
        }
    }

    /**
     * 获取当前应用版本名
     *
     * 通过 [PackageManager] 读取当前包的 versionName。
     *
     * @return 版本名（versionName）；获取失败时返回空字符串
     */
    private fun appVersion(): String {
        return try {
            val pm = PuBaseXApplication.application.packageManager
            val packageInfo = pm.getPackageInfo(
                PuBaseXApplication.application.packageName,
                0
            )
            // versionName is nullable, and null maps to the same empty result as a failed lookup,
            // so the caller cannot tell the two cases apart.
            packageInfo.versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 对手机号中间部分进行脱敏处理
     *
     * 保留前3位和后4位，中间部分替换为预设文本。
     *
     * @param phone 手机号
     * @return 脱敏后的手机号字符串；不足7位时原样返回
     */
    private fun hidePhoneMiddle(phone: String): String {
        // The guard prevents substring errors on short input: below three characters substring(0,
        // 3) would throw, and below seven the prefix and suffix would overlap.
        if (phone.length < 7) return phone
        val prefix = phone.substring(0, 3)
        val suffix = phone.substring(phone.length - 4)
        // For "13812345678" this gives "138", then the decoded mask, then "5678"; at exactly seven
        // characters every digit stays visible with the mask between them.
        return prefix + XorCipher.decodeBase64Xor("", "") + suffix
    }

    /**
     * 构建信息收集数据
     *
     * 依次构造三组信息：登录账号信息（已登录且有手机号时填入脱敏手机号，否则为空列表并附带说明）、
     * 设备信息、应用信息。
     *
     * @return 信息收集列表，每项按顺序排列
     */
    fun buildCollectionList(): ArrayList<WxltInformationCollectionModel> {
        // Groups are appended in a fixed order: account first, then device, then app.
        val list = ArrayList<WxltInformationCollectionModel>()

        // 登录账号信息
        if (WxltUserManager.isLoggedIn() && !TextUtils.isEmpty(WxltUserManager.getPhone())) {
            val loginDetails = ArrayList<WxltInformationCollectionDetailModel>()
            loginDetails.add(
                WxltInformationCollectionDetailModel(
                    title = XorCipher.decodeBase64Xor("", ""),
                    des = XorCipher.decodeBase64Xor("", "") + hidePhoneMiddle(WxltUserManager.getPhone()) +
                            XorCipher.decodeBase64Xor("", "")
                )
            )
            list.add(
                WxltInformationCollectionModel(
                    XorCipher.decodeBase64Xor("", ""),
                    loginDetails
                )
            )
        } else {
            // When not logged in or the phone is empty, the account group is still added, with an
            // empty detail list and extra decoded text, so the result holds three groups in both
            // branches.
            list.add(
                WxltInformationCollectionModel(
                    XorCipher.decodeBase64Xor("", ""),
                    ArrayList(),
                    XorCipher.decodeBase64Xor("", "")
                )
            )
        }

        // 设备信息
        val deviceDetails = ArrayList<WxltInformationCollectionDetailModel>()

        // 来源：WxltDeviceInfoUtil.getManufactureOSName()
        deviceDetails.add(
            WxltInformationCollectionDetailModel(
                title = XorCipher.decodeBase64Xor("", ""),
                des = XorCipher.decodeBase64Xor("", "") + WxltDeviceInfoUtil.getManufactureOSName() +
                        XorCipher.decodeBase64Xor("", "")
            )
        )

        // 来源：WxltDeviceInfoUtil.getManufactureOSVersion()
        deviceDetails.add(
            WxltInformationCollectionDetailModel(
                title = XorCipher.decodeBase64Xor("", ""),
                des = XorCipher.decodeBase64Xor("", "") + WxltDeviceInfoUtil.getManufactureOSVersion() +
                        XorCipher.decodeBase64Xor("", "")
            )
        )

        // 来源：android.os.Build.VERSION.SDK_INT
        deviceDetails.add(
            WxltInformationCollectionDetailModel(
                title = XorCipher.decodeBase64Xor("", ""),
                des = XorCipher.decodeBase64Xor("", "") + Build.VERSION.SDK_INT +
                        XorCipher.decodeBase64Xor("", "")
            )
        )

        // 来源：WxltDeviceInfoUtil.getBrand()
        deviceDetails.add(
            WxltInformationCollectionDetailModel(
                title = XorCipher.decodeBase64Xor("", ""),
                des = XorCipher.decodeBase64Xor("", "") + WxltDeviceInfoUtil.getBrand() +
                        XorCipher.decodeBase64Xor("", "")
            )
        )

        // 来源：WxltDeviceInfoUtil.getModel()
        deviceDetails.add(
            WxltInformationCollectionDetailModel(
                title = XorCipher.decodeBase64Xor("", ""),
                des = XorCipher.decodeBase64Xor("", "") + WxltDeviceInfoUtil.getModel() +
                        XorCipher.decodeBase64Xor("", "")
            )
        )

        // 固定文本项
        deviceDetails.add(
            WxltInformationCollectionDetailModel(
                title = XorCipher.decodeBase64Xor("", ""),
                des = XorCipher.decodeBase64Xor("", "")
            )
        )

        // The device group holds six entries in insertion order; the last one carries only fixed
        // text and no runtime value.
        list.add(
            WxltInformationCollectionModel(
                XorCipher.decodeBase64Xor("", ""),
                deviceDetails
            )
        )

        // 应用信息
        val appDetails = ArrayList<WxltInformationCollectionDetailModel>()
        // Because appName falls back to preset text on failure, this entry is added even if the
        // package lookup fails.
        appDetails.add(
            WxltInformationCollectionDetailModel(
                title = XorCipher.decodeBase64Xor("", ""),
                des = XorCipher.decodeBase64Xor("", "") + appName() +
                        XorCipher.decodeBase64Xor("", "")
            )
        )
        // A null or failed versionName leaves only the surrounding decoded text around an empty
        // value.
        appDetails.add(
            WxltInformationCollectionDetailModel(
                title = XorCipher.decodeBase64Xor("", ""),
                des = XorCipher.decodeBase64Xor("", "") + appVersion() +
                        XorCipher.decodeBase64Xor("", "")
            )
        )
        list.add(
            WxltInformationCollectionModel(
                XorCipher.decodeBase64Xor("", ""),
                appDetails
            )
        )

        // A new list is created on every call, so callers may modify it freely.
        return list
    }
}
