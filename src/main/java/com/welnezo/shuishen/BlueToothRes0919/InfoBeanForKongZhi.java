/*
 * Plain value holder for the control-state values a device sends back: eight String fields and two
 * raw Lists, each with a getter and a setter that store or return the value unchanged, with no
 * parsing or checks.
 */
package com.welnezo.shuishen.BlueToothRes0919;

import java.util.List;

/**
 * 用来接受设备传回来的控制类的状态值
 */

public class InfoBeanForKongZhi {
    String DianLiang;
    String TianShu;
    String GeQu;
    String GeQuJinDu;
    String GeQuMoShi; //1随机 2顺序
    /**
     * Raw List, so the element type is not fixed here and readers must cast elements themselves;
     * the setter keeps the caller's own list.
     */
    List GeQuLieBiao;

    List NaoZhongLieBiao;
    String FuLiZi;
    String FenWeiDeng;
    String FengShan;

    public String getDianLiang() {
        return DianLiang;
    }

    public void setDianLiang(String dianLiang) {
        DianLiang = dianLiang;
    }

    public String getTianShu() {
        return TianShu;
    }

    public void setTianShu(String tianShu) {
        TianShu = tianShu;
    }

    public String getGeQu() {
        return GeQu;
    }

    public void setGeQu(String geQu) {
        GeQu = geQu;
    }

    public List getGeQuLieBiao() {
        return GeQuLieBiao;
    }

    public void setGeQuLieBiao(List geQuLieBiao) {
        GeQuLieBiao = geQuLieBiao;
    }

    public String getGeQuJinDu() {
        return GeQuJinDu;
    }

    public void setGeQuJinDu(String geQuJinDu) {
        GeQuJinDu = geQuJinDu;
    }

    public String getGeQuMoShi() {
        return GeQuMoShi;
    }

    public void setGeQuMoShi(String geQuMoShi) {
        GeQuMoShi = geQuMoShi;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every other holder of
     * this object.
     */
    public List getNaoZhongLieBiao() {
        return NaoZhongLieBiao;
    }

    public void setNaoZhongLieBiao(List naoZhongLieBiao) {
        NaoZhongLieBiao = naoZhongLieBiao;
    }

    public String getFuLiZi() {
        return FuLiZi;
    }

    public void setFuLiZi(String fuLiZi) {
        FuLiZi = fuLiZi;
    }

    public String getFenWeiDeng() {
        return FenWeiDeng;
    }

    public void setFenWeiDeng(String fenWeiDeng) {
        FenWeiDeng = fenWeiDeng;
    }

    public String getFengShan() {
        return FengShan;
    }

    public void setFengShan(String fengShan) {
        FengShan = fengShan;
    }
}
