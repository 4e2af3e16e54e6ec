package com.welbetor.foodcard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationListener;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.elvatra.CkXml;
import com.welbetor.foodcard.CommonClass.Areas;
import com.welbetor.foodcard.CommonClass.CouponItem;
import com.welbetor.foodcard.CommonClass.CouponScheme;
import com.welbetor.foodcard.CommonClass.CouponSchemes;
import com.welbetor.foodcard.CommonClass.CouponTxs;
import com.welbetor.foodcard.CommonClass.FoodCards;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.MemberScheme;
import com.welbetor.foodcard.CommonClass.Membership;
import com.welbetor.foodcard.CommonClass.Memberships;
import com.welbetor.foodcard.CommonClass.Newses;
import com.welbetor.foodcard.CommonClass.OrderMenu;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.Promotions;
import com.welbetor.foodcard.CommonClass.ReceiptDetails;
import com.welbetor.foodcard.CommonClass.ReceiptHeader;
import com.welbetor.foodcard.CommonClass.Tenders;
import com.welbetor.foodcard.CommonClass.Transactions;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.DBHelper.CouponDAO;
import com.welbetor.foodcard.DBHelper.NewsDAO;
import com.welbetor.foodcard.DBHelper.RedeemCouponDAO;
import com.welbetor.foodcard.DBHelper.SalesCouponDAO;
import com.welbetor.foodcard.Fragment.HomeFragment;
import com.welbetor.foodcard.Fragment.NewsDetailsFragment;
import com.welbetor.foodcard.Fragment.NewsFragment;
import com.welbetor.foodcard.Fragment.OutletListFragment;
import com.welbetor.foodcard.Fragment.PromotionDetailsFragment;
import com.welbetor.foodcard.Interface.OnCouponsListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements LocationListener, HomeFragment.OnHomeFragmentListener, NewsFragment.OnNewsFragmentListener, OutletListFragment.OnOutletFragmentListener, NewsDetailsFragment.NewsDialogListener, PromotionDetailsFragment.onPromotionDialogListener, OnCouponsListener {
    private static boolean IsInitialized;
    private static GlobalVariable oVar;
    final Context context = this;
    private final Utility utility;
    private Map<String, LinearLayout> fabLayoutList;
    private ImageView ivBG;
    private ReceiptHeader oTxTemp;
    private LinearLayout tabLayout;
    private LinearLayout layoutSlideMenu;

    private void LoadData(String sFunctionName, CkXml result) {
        CkXml oXml, node1lv, oTemp;
        int iChildren;
        switch (sFunctionName) {
            case "GetGeneral":
                try {
                    oXml = result.FirstChild();
                    if (oXml.FindChild("Code").content().equals("0")) {
                        //正常
                        try {
                            FoodCards.FoodCard oFoodCard = oVar.getFoodCard();
                            oFoodCard.setName(oXml.FindChild("N").content());
                            oFoodCard.setName1(oXml.FindChild("N1").content());
                            oFoodCard.setName2(oXml.FindChild("N2").content());
                            oFoodCard.setName3(oXml.FindChild("N3").content());
                            oFoodCard.setAverage(oXml.FindChild("A").content());
                            oFoodCard.setLogoURL(oXml.FindChild("LU").content());
                            oFoodCard.setAddress(oXml.FindChild("AD").content());
                            oFoodCard.setPhone(oXml.FindChild("T").content());
                            oFoodCard.setWebsite(oXml.FindChild("W").content());
                            oFoodCard.setFax(oXml.FindChild("F").content());
                            oFoodCard.setEmail(oXml.FindChild("E").content());
                            oFoodCard.setOfficeHour(oXml.FindChild("H").content());
                            //使用的功能
                            oFoodCard.getSettings().put("UCRM", oXml.FindChild("UCRM").content());
                            oFoodCard.getSettings().put("UTMS", oXml.FindChild("UTMS").content());
                            oFoodCard.getSettings().put("UQMI", oXml.FindChild("UQMI").content());
                            oFoodCard.getSettings().put("UTBO", oXml.FindChild("UTBO").content());
                            oFoodCard.getSettings().put("UTBOP", oXml.FindChild("UTBOP").content());
                            oFoodCard.getSettings().put("UTW", oXml.FindChild("UTW").content());
                            oFoodCard.getSettings().put("UDV", oXml.FindChild("UDV").content());
                            oFoodCard.getSettings().put("UFO", oXml.FindChild("UFO").content());
                            oFoodCard.getSettings().put("UPRI", oXml.FindChild("UPRI").content());
                            if (oXml.FindChild("MAT") != null) {
                                oFoodCard.getSettings().put("MAT", oXml.FindChild("MAT").content());
                            } else {
                                oFoodCard.getSettings().put("MAT", "0");
                            }
                            //USTALL
                            if (oXml.FindChild("USTALL") != null) {
                                oFoodCard.setUseStall(oXml.FindChild("USTALL").content().equals("1"));
                            }
                            //TMS Webview URL
                            if (!oXml.FindChild("TMSUL").content().equals("")) {
                                oFoodCard.getSettings().put("TMSWEBURL", oXml.FindChild("TMSUL").content());
                                oFoodCard.getSettings().put("TMSDEPOSITCOVER", oXml.FindChild("TMSDC").content());
                                oFoodCard.getSettings().put("TMSDEPOSITAMT", oXml.FindChild("TMSDA").content());
                            } else {//设为默认
                                oFoodCard.getSettings().put("TMSWEBURL", "");
                                oFoodCard.getSettings().put("TMSDEPOSITCOVER", "0");
                                oFoodCard.getSettings().put("TMSDEPOSITAMT", "0");
                            }
                            oFoodCard.getSettings().put("PICKUPDATEAFTER", oXml.FindChild("PUDA").content());
                            //QMI Webview URL
                            oFoodCard.getSettings().put("QMIWEBURL", oXml.FindChild("QMIUL").content());
                            //ABOUT US URL
                            if (oXml.FindChild("TCUL") != null)
                                oVar.getAboutUsURL()[0] = oXml.FindChild("TCUL").content(); //TC URL
                            if (oXml.FindChild("ABUL") != null)
                                oVar.getAboutUsURL()[1] = oXml.FindChild("ABUL").content(); //About Us URL
                            if (oXml.FindChild("LIUL") != null)
                                oVar.getAboutUsURL()[2] = oXml.FindChild("LIUL").content(); //Legal URL
                            if (oXml.FindChild("MID") != null)
                                oFoodCard.getSettings().put("MID", oXml.FindChild("MID").content());
                            if (oXml.FindChild("MIDO") != null)
                                oFoodCard.getSettings().put("MIDO", oXml.FindChild("MIDO").content());
                            if (oXml.FindChild("MAT") != null)
                                oFoodCard.getSettings().put("MAT", oXml.FindChild("MAT").content());
                            if (oXml.FindChild("MED") != null)
                                oFoodCard.getSettings().put("MED", oXml.FindChild("MED").content());
                            if (oXml.FindChild("DBC") != null)
                                oFoodCard.getSettings().put("DBC", oXml.FindChild("DBC").content());

                            //清除菜单数据
                            String sOldMenuVersion = utility.GetMenuVersion(oFoodCard.getCode());
                            if (oXml.FindChild("MV") != null) {
                                oFoodCard.setVersion(oXml.FindChild("MV").content());
                            } else {
                                if (sOldMenuVersion.equals("0"))
                                    oFoodCard.setVersion("1");
                                else
                                    oFoodCard.setVersion("0");
                            }
                            if (!sOldMenuVersion.equals("0") && !sOldMenuVersion.equals(oFoodCard.getVersion()))
                                utility.ClearMenuData(oFoodCard.getCode());

                            oVar.setFoodCard(oFoodCard);
                            oVar.setBackURL(oXml.FindChild("BU").content());

                            //FC 字体颜色
                            CkXml oTemOut = oXml.FindChild("FC");
                            String sTemp = oTemOut.getXml();
                            String sUpdatedXML = utility.ConvertXML(sTemp);
                            CkXml oTemp_ = new CkXml();
                            oTemp_.LoadXml(sUpdatedXML);
                            int iFontColor = Color.rgb(Integer.parseInt(oTemp_.FindChild("R").content()), Integer.parseInt(oTemp_.FindChild("G").content()), Integer.parseInt(oTemp_.FindChild("B").content()));
                            oVar.setFontColor(iFontColor);
                            //BC 背景颜色
                            sTemp = oXml.FindChild("BC").getXml();
                            sUpdatedXML = utility.ConvertXML(sTemp);
                            oTemp_ = new CkXml();
                            oTemp_.LoadXml(sUpdatedXML);
                            int iBackColor = Color.rgb(Integer.parseInt(oTemp_.FindChild("R").content()), Integer.parseInt(oTemp_.FindChild("G").content()), Integer.parseInt(oTemp_.FindChild("B").content()));
                            oVar.setBackColor(iBackColor);

                            //[优惠列表]
                            Promotions oPromotionList = oVar.getPromotions(0);
                            oPromotionList.clear();
                            oTemp = oXml.FindChild("Ps1");
                            iChildren = oTemp.get_NumChildren();
                            for (int i = 0; i < iChildren; i++) {
                                node1lv = oTemp.GetChild(i);
                                //Promotion Item
                                String sPRCode = node1lv.FindChild("C").content();
                                String sPRName = node1lv.FindChild("N").content();
                                String sPRDesc = node1lv.FindChild("D").content();
                                String sPRImageURL = node1lv.FindChild("IU").content();
                                String sPRSmallImageURL = node1lv.FindChild("SIU").content();
                                boolean isPRTMS = node1lv.FindChild("UTMS").content().equals("1");
                                String sOutletCodes = node1lv.FindChild("Os").content();

                                Promotions.Promotion oPR = new Promotions.Promotion(sPRCode, sPRName, sPRDesc, sPRImageURL, sPRSmallImageURL, isPRTMS, sOutletCodes);
                                oPromotionList.addItem(oPR);
                            }
                            oPromotionList = oVar.getPromotions(1);
                            oPromotionList.clear();
                            oTemp = oXml.FindChild("Ps2");
                            iChildren = oTemp.get_NumChildren();
                            for (int i = 0; i < iChildren; i++) {
                                node1lv = oTemp.GetChild(i);
                                //Promotion Item
                                String sPRCode = node1lv.FindChild("C").content();
                                String sPRName = node1lv.FindChild("N").content();
                                String sPRDesc = node1lv.FindChild("D").content();
                                String sPRImageURL = node1lv.FindChild("IU").content();
                                String sPRSmallImageURL = node1lv.FindChild("SIU").content();
                                boolean isPRTMS = node1lv.FindChild("UTMS").content().equals("1");
                                String sOutletCodes = node1lv.FindChild("Os").content();

                                Promotions.Promotion oPR = new Promotions.Promotion(sPRCode, sPRName, sPRDesc, sPRImageURL, sPRSmallImageURL, isPRTMS, sOutletCodes);
                                oPromotionList.addItem(oPR);
                            }

                            //当前消息
                            oTemp = oXml.FindChild("Ns");
                            iChildren = oTemp.get_NumChildren();
                            if (iChildren > 0) {
                                Newses.News oNews = new Newses.News();
                                oNews.setCode(oTemp.FindChild("C").content());
                                oNews.setName(oTemp.FindChild("N").content());
                                oNews.setDesc(oTemp.FindChild("D").content());
                                oNews.setImageURL(oTemp.FindChild("IU").content());
                                oNews.setSmallImageURL(oTemp.FindChild("SIU").content());
                                oVar.setCurrentNews(oNews);
                            } else {
                                oVar.setCurrentNews(null);
                            }
                            //当前选定分店
                            oTemp = oXml.FindChild("O");
                            if (oTemp.get_NumChildren() > 0) {
                                Outlets.Outlet oOutlet = new Outlets.Outlet();
                                oOutlet.setCode(oTemp.FindChild("C").content());
                                oOutlet.setName(oTemp.FindChild("N").content());
                                oOutlet.setAddress(oTemp.FindChild("A").content());
                                oOutlet.setPhoneNo(oTemp.FindChild("T").content());
                                oOutlet.setBusinessHour(oTemp.FindChild("H").content());
                                oOutlet.setPaymentMethod(oTemp.FindChild("P").content());
                                oOutlet.setLatitude(Double.parseDouble(oTemp.FindChild("LA").content()));
                                oOutlet.setLongitude(Double.parseDouble(oTemp.FindChild("LN").content()));
                                oOutlet.setSmallImageURL(oTemp.FindChild("SIU").content());
                                oOutlet.setUseTMS(oTemp.FindChild("UTMS").content().equals("1"));
                                oOutlet.setUseQMI(oTemp.FindChild("UQMI").content().equals("1"));
                                //Online payment
                                oOutlet.setPaymentEnv(oTemp.FindChild("PEN").content());
                                oOutlet.setPaypalID(oTemp.FindChild("PPID").content());
                                oOutlet.setPaypalSecret(oTemp.FindChild("PPCS").content());
                                oOutlet.setPaypalMerchantName(oTemp.FindChild("PPMN").content());
                                oOutlet.setPaypalMerchantPolicy(oTemp.FindChild("PPPR").content());
                                oOutlet.setPaypalMerchantAgreement(oTemp.FindChild("PPUA").content());
                                oOutlet.setGooglePayPublicKey(oTemp.FindChild("GPPK").content());
                                oOutlet.setGooglePayGateway(oTemp.FindChild("GPGW").content());
                                oOutlet.setAlipayClientId(oTemp.FindChild("APCID").content());
                                oOutlet.setAlipayClientSecret(oTemp.FindChild("APCS").content());
                                oOutlet.setAlipayUsername(oTemp.FindChild("APUN").content());
                                oOutlet.setAlipayPassword(oTemp.FindChild("APPW").content());
                                oOutlet.setAlipayGrantType(oTemp.FindChild("APGT").content());
                                oOutlet.setAlipayCountryCode(oTemp.FindChild("APCC").content());
                                oOutlet.setAlipayPoiId(oTemp.FindChild("APPID").content());

                                oVar.setCurrentOutlet(oOutlet);
                            } else {
                                oVar.setCurrentOutlet(null);
                            }
                            //当前优惠券
                            oTemp = oXml.FindChild("C");
                            if (oTemp.get_NumChildren() > 0) {
                                CouponTxs.CouponTx oCoupon = new CouponTxs.CouponTx();
                                oCoupon.setCode(oTemp.FindChild("C").content());
                                oCoupon.setCouponNo(oTemp.FindChild("No").content());
                                oCoupon.setName(oTemp.FindChild("N").content());
                                oCoupon.setExpiryDate(oTemp.FindChild("ED").content());
                                oCoupon.setStartDate(oTemp.FindChild("SD").content());
                                oCoupon.setTC(oTemp.FindChild("TC").content());
                                oCoupon.setPromotion(oTemp.FindChild("P").content());
                                oCoupon.setImageURL(oTemp.FindChild("IU").content());
                                oCoupon.setSmallImageURL(oTemp.FindChild("SIU").content());
                                oVar.setCurrentCoupon(oCoupon);
                            } else {
                                oVar.setCurrentCoupon(null);
                            }
                        } catch (Exception e) {
                            Log.i("MAIN", e.getMessage());
                            //解析失败时清空
                            oVar.getPromotions(0).clear();
                            oVar.getPromotions(1).clear();
                            oVar.setCurrentNews(null);
                            oVar.setCurrentOutlet(null);
                            oVar.setCurrentCoupon(null);
                        }

                    } else {
                        TabHighlight("FRAGMENT_HOME", true, true);
                        TabHighlight("FRAGMENT_MEMBER", false, true);
                        TabHighlight("FRAGMENT_NEWS", false, true);
                        TabHighlight("FRAGMENT_OUTLETS", false, true);
                        TabHighlight("FRAGMENT_COUPONS", false, true);
                        return;
                    }
                    //初始化
                    if (oVar.getFoodCard().isUseStall() ? oVar.getCurrentOutlet() != null : oVar.getFoodCard().getName().length() > 0) {
                        if (oVar.getSettings("UTMS").equals("1"))
                            CallWebServiceJson(0, false);
                    }
                    if (!IsInitialized) {
                        tabLayout.setBackground(utility.getGradientShape(1, 0, true, GradientDrawable.Orientation.TOP_BOTTOM, 0));
                        TabHighlight("FRAGMENT_HOME", true, true);
                        TabHighlight("FRAGMENT_MEMBER", false, true);
                        TabHighlight("FRAGMENT_NEWS", false, true);
                        TabHighlight("FRAGMENT_OUTLETS", false, true);
                        layoutSlideMenu.setBackground(utility.getGradientShape(Utility.Lighten(oVar.getBackColor(), 0.1), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0));
                        UpdateMenu();

                        LinearLayout oItemLayout = fabLayoutList.get("LANGUAGE");
                        oItemLayout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0));

                        oItemLayout = fabLayoutList.get("ABOUTUS");
                        oItemLayout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0));
                        if (oVar.getAboutUsURL()[1].length() == 0)
                            oItemLayout.setVisibility(View.GONE);
                        else
                            oItemLayout.setVisibility(View.VISIBLE);
                        oItemLayout = fabLayoutList.get("LEGAL");
                        oItemLayout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0));
                        if (oVar.getAboutUsURL()[2].length() == 0)
                            oItemLayout.setVisibility(View.GONE);
                        else
                            oItemLayout.setVisibility(View.VISIBLE);
                        oItemLayout = fabLayoutList.get("EULA");
                        oItemLayout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0));
                        if (oVar.getAboutUsURL()[0].length() == 0)
                            oItemLayout.setVisibility(View.GONE);
                        else
                            oItemLayout.setVisibility(View.VISIBLE);
                        oItemLayout = fabLayoutList.get("SHARE");
                        oItemLayout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0));
                        if (oVar.getMemberCode().length() > 0)
                            oItemLayout.setVisibility(View.GONE);
                        else
                            oItemLayout.setVisibility(View.VISIBLE);
                        oItemLayout = fabLayoutList.get("GIFTCARD");
                        oItemLayout.setBackground(utility.getGradientShape(Utility.Darken(oVar.getBackColor(), 0.1), 0, false, GradientDrawable.Orientation.TOP_BOTTOM, 0));
                        if (oVar.getMemberCode().length() > 0)
                            oItemLayout.setVisibility(View.GONE);
                        else
                            oItemLayout.setVisibility(View.VISIBLE);

                        utility.LoadImageURL(context, ivBG, oVar.getBackURL(), null, 0, true, oVar.getFoodCard().getVersion());
                        ChangeStatusBarColor(0);
                        IsInitialized = true;
                    }
                    updateFragment("FRAGMENT_HOME");
                    //EULA检查
                    LoadEULAFragment();

                } catch (Exception e) {
                    Log.i("MAIN", e.getMessage());
                }
                break;
            case "GetMenu":
                try {
                    oXml = result.FirstChild();
                    Log.i("MAIN", oXml.getXml());
                    if (oXml.FindChild("Code").content().equals("0")) {
                        //成功取到菜单数据
                        if (oVar.getCurrentMenu() == null) {
                            OrderMenu oMenu = new OrderMenu();
                            oMenu.setXMLContent(oXml.FindChild("MenuXML").content());
                            oMenu.setImageURL(oXml.FindChild("IU").content());
                            oMenu.setWaitingTime(Integer.valueOf(oXml.FindChild("WT").content()));
                            //soldoutlist
                            if (oXml.FindChild("SoldoutList").content().length() > 0) {
                                CkXml oList_temp = new CkXml();
                                oList_temp.LoadXml(oXml.FindChild("SoldoutList").content());
                                oMenu.setSoldoutList(oList_temp);
                            } else {
                                oMenu.setSoldoutList(null);
                            }
                            oVar.setCurrentMenu(oMenu);
                            //1.更新Order Info
                            ReceiptHeader oTx = new ReceiptHeader();
                            Calendar cal = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat(("yyyy/MM/dd HH:mm:ss"));
                            oTx.setDatetime(sdf.format(cal.getTime()));
                            oTx.setOutletCode(oTxTemp.getOutletCode());
                            //支付类型列表
                            Tenders oTenders = new Tenders();
                            Outlets.Outlet oOutlet = utility.getOutlet(oTxTemp.getOutletCode());
                            if (oOutlet != null) {
                                oTx.setOutletName(oOutlet.getName());
                                oTx.setOutletAddress(oOutlet.getAddress());
                                oTx.setOutletPhone(oOutlet.getPhoneNo());
                                oTx.setOutletBusinessHour(oOutlet.getBusinessHour());
                                oTx.setOutletPayment(oOutlet.getPaymentMethod());
                            }
                            //默认
                            oVar.getCurrentTx().setTenderType("0");

                            Tenders.Tender oTender = new Tenders.Tender("30", utility.GetLanguageText("60053"));
                            if (!oOutlet.getGooglePayGateway().equals("0")) {
                                oTender.setEnabled(true);
                                //默认排第一
                                if (oVar.getCurrentTx().getTenderType().equals("0"))
                                    oVar.getCurrentTx().setTenderType("30");
                            }
                            oTenders.addItem(oTender);

                            oTender = new Tenders.Tender("128", utility.GetLanguageText("60100"));
                            if (oOutlet.getCreditCardMerchantType() == 2 && oOutlet.getPaypalID().length() > 0) {
                                oTender.setEnabled(true);
                                //默认排第一
                                if (oVar.getCurrentTx().getTenderType().equals("0"))
                                    oVar.getCurrentTx().setTenderType("128");
                            }
                            oTenders.addItem(oTender);

                            oTender = new Tenders.Tender("1", utility.GetLanguageText("60099"));  //Credit card
                            if (oOutlet.getCreditCardMerchantType() >= 0 && oOutlet.getPaypalID().length() == 0) {
                                oTender.setEnabled(true);
                                //默认排第一
                                if (oVar.getCurrentTx().getTenderType().equals("0"))
                                    oVar.getCurrentTx().setTenderType("1");
                            }
                            oTenders.addItem(oTender);

                            oTender = new Tenders.Tender("23", utility.GetLanguageText("60091"));  //AliPay
                            if (oOutlet.getAlipayMerchantType() >= 0) {
                                oTender.setEnabled(true);
                                //默认排第一
                                if (oVar.getCurrentTx().getTenderType().equals("0"))
                                    oVar.getCurrentTx().setTenderType("23");
                            }
                            oTenders.addItem(oTender);

                            oTender = new Tenders.Tender("26", utility.GetLanguageText("60097"));  //WeChat Pay
                            if (oOutlet.getWechatMerchantType() >= 0) {
                                oTender.setEnabled(true);
                                //默认排第一
                                if (oVar.getCurrentTx().getTenderType().equals("0"))
                                    oVar.getCurrentTx().setTenderType("26");
                            }
                            oTenders.addItem(oTender);

                            oTender = new Tenders.Tender("28", utility.GetLanguageText("60052"));  //Paypal
                            if (oOutlet.getPaypalID().length() > 0 && !(oOutlet.getCreditCardMerchantType() == 2)) {
                                oTender.setEnabled(true);
                                //默认排第一
                                if (oVar.getCurrentTx().getTenderType().equals("0"))
                                    oVar.getCurrentTx().setTenderType("28");
                            }
                            oTenders.addItem(oTender);

                            oVar.setTenders(oTenders);

                            oTx.setOldTenderType(oVar.getCurrentTx().getTenderType());

                            //更新Order Info
                            oTx.setGUID(oTxTemp.getGUID());
                            oTx.setTableNo(oTxTemp.getTableNo());
                            oTx.setMemberCode(oVar.getMemberCode());
                            oTx.setOrderMode(oTxTemp.getOrderMode());
                            oTx.setAddress(oTxTemp.getAddress());
                            oTx.setPickupOutletCode(oTxTemp.getPickupOutletCode());
                            oTx.setPickupDeliveryAddressIndex(oTxTemp.getPickupDeliveryAddressIndex());

                            if (oVar.getAppMember() != null)
                                oTx.setMemberName(oVar.getAppMember().getName());
                            if (oTx.getOrderMode() == 2)
                                oTx.setPickupType(1);
                            else if (oTx.getOrderMode() == 3)
                                oTx.setPickupType(2);
                            else
                                oTx.setPickupType(0);

                            oVar.setCurrentTx(oTx);

                            //2.启动
                            Intent intent = new Intent(context, OrderMenuActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        //错误
                        //2.更新错误内容
                        ArrayList alParams = new ArrayList<>();
                        alParams.add(oXml.FindChild("Description"));
                        String sMsg = utility.GetErrorMessage(oXml.FindChild("Code").content(), alParams);
                        Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name), sMsg, 1));
                    }
                } catch (Exception e) {
                    Log.i("MAIN", e.getMessage());
                }
                break;
            case "MemberInformationwiTx":
                //异步完成，需要出错处理
                try {
                    oXml = result.FirstChild();

                    Log.i("MAIN", oXml.getXml());
                    if (oXml.FindChild("Code").content().equals("0")) {
                        FoodCards.Member oMember = new FoodCards.Member();
                        try {
                            oMember.memberCode = oVar.getMemberCode();
                            oMember.cardCode = oXml.FindChild("MemberCardCode").content();
                            oMember.typeCode = oXml.FindChild("MemberTypeCode").content();
                            oMember.typeName = oXml.FindChild("MemberTypeName").content();
                            oMember.typeImageURL = oXml.FindChild("MemberTypeURL").content();
                            if (oXml.FindChild("FirstName") != null) { //New Naming
                                oMember.lastName = oXml.FindChild("FirstName").content();
                            } else
                                oMember.lastName = oXml.FindChild("Name").content();
                            if (oXml.FindChild("LastName") != null) { //New Naming
                                oMember.firstName = oXml.FindChild("LastName").content();
                            } else
                                oMember.firstName = oXml.FindChild("Name").content();
                            oMember.name = oXml.FindChild("Name").content();
                            //Name (Chinese)
                            if (oXml.FindChild("NameC") != null) { //New Naming
                                oMember.cName = oXml.FindChild("NameC").content();
                            } else
                                oMember.name = oXml.FindChild("Name").content();

                            oMember.gender = oXml.FindChild("Gender").content();
                            oMember.title = oXml.FindChild("Title").content();
                            oMember.mobile = oXml.FindChild("Mobile").content();
                            oMember.telephone = oXml.FindChild("Telephone").content();
                            oMember.point = Double.parseDouble(oXml.FindChild("Point").content());
                            oMember.amount = Double.parseDouble(oXml.FindChild("CardAmount").content());
                            oMember.expiryDate = oXml.FindChild("ExpiryDate").content();
                            oMember.pointExpiryDate = oXml.FindChild("PointExpiryDate").content();
                            oMember.email = oXml.FindChild("Email").content();
                            oMember.typeImageURL = oXml.FindChild("MemberTypeURL").content();
                            oMember.roundDecimalPlace = Integer.parseInt(oXml.FindChild("PRDP").content());
                            oMember.roundType = Integer.parseInt(oXml.FindChild("PRT").content());
                            oMember.transferPointUnit = Double.parseDouble(oXml.FindChild("TransferPointUnit").content());
                            oMember.transferFeeType = Integer.parseInt(oXml.FindChild("TransferFeeType").content());
                            oMember.transferFeeRate = Double.parseDouble(oXml.FindChild("TransferFeeRate").content());
                            //birthday
                            oMember.monthOfBirth = oXml.FindChild("MonthOfBirth").content();
                            oMember.dayOfBirth = oXml.FindChild("DayOfBirth").content();
                            //Promotion Alert
                            oMember.promotionAlert = oXml.FindChild("PromotionAlert").content().equals("1");
                            //Social
                            oMember.facebookID = oXml.FindChild("FacebookID").content();
                            oMember.instagramID = oXml.FindChild("InstagramID").content();
                            //Grade
                            if (oXml.FindChild("Grade") != null)
                                oMember.grade = Integer.parseInt(oXml.FindChild("Grade").content());
                            //Accumulated
                            if (oXml.FindChild("AccPoint") != null)
                                oMember.accumulatedPoint = Double.parseDouble(oXml.FindChild("AccPoint").content());
                            //Accumulated Point Need
                            if (oXml.FindChild("AccPointNeed") != null)
                                oMember.accumulatedPointNeed = Double.parseDouble(oXml.FindChild("AccPointNeed").content());
                            if (oXml.FindChild("AccExpiryDate") != null)
                                oMember.accumulatedPeriodEndDate = oXml.FindChild("AccExpiryDate").content();
                            //Amount
                            if (oXml.FindChild("CardAmount") != null)
                                oMember.amount = Double.parseDouble(oXml.FindChild("CardAmount").content());
                            if (oXml.FindChild("AccumulatedAmount") != null)
                                oMember.accAmount = Double.parseDouble(oXml.FindChild("AccumulatedAmount").content());
                            //Action
                            if (oXml.FindChild("Action") != null)
                                oMember.action = Integer.parseInt(oXml.FindChild("Action").content());

                        } catch (Exception e) {
                            Log.i("MAIN", e.getMessage());
                        }
                        oVar.setMember(oMember);

                        //交易记录
                        Transactions oTxs = oVar.getTxs(1);
                        Transactions oTxs_ = oVar.getTxs(0);
                        oTxs.clear();
                        oTxs_.clear();
                        try {
                            oTemp = oXml.FindChild("Txs");
                            iChildren = oTemp.get_NumChildren();
                            for (int i = 0; i < iChildren; i++) {
                                node1lv = oTemp.GetChild(i);
                                //消费记录
                                String _iTxSeq = String.valueOf(i + 1);
                                String _sTxNo = node1lv.FindChild("RC").content();
                                String _sTxDate = node1lv.FindChild("TD").content();
                                String _sTxType = node1lv.FindChild("CT").content();
                                String _sTxCode = node1lv.FindChild("C").content();
                                String _sTxName = node1lv.FindChild("N").content();
                                double _dTxAmount = Double.parseDouble(node1lv.FindChild("T").content());

                                Transactions.Transaction _oTx = new Transactions.Transaction(_iTxSeq, _sTxNo, _sTxDate, _sTxType, _sTxCode, _sTxName, "", 0, 0, _dTxAmount, 0);
                                if (oXml.FindChild("FC") != null)
                                    _oTx.setFoodCardCode(node1lv.FindChild("FC").content());
                                oTxs.addItem(_oTx);
                            }
                        } catch (Exception e) {
                            Log.i("MAIN", e.getMessage());
                        }
                        try {
                            oTemp = oXml.FindChild("Pxs");
                            iChildren = oTemp.get_NumChildren();
                            for (int i = 0; i < iChildren; i++) {
                                node1lv = oTemp.GetChild(i);
                                String _iTxSeq = String.valueOf(i + 1);
                                String _sTxDate = node1lv.FindChild("TD").content();
                                String _sTxType = node1lv.FindChild("CT").content();
                                String _sTxCode = node1lv.FindChild("C").content();
                                String _sTxName = node1lv.FindChild("N").content();
                                double _dTxIssuePoint = Double.parseDouble(node1lv.FindChild("IP").content());
                                double _dTxRedeemPoint = Double.parseDouble(node1lv.FindChild("RP").content());
                                int _iTxStatus = Integer.parseInt(node1lv.FindChild("ST").content());

                                Transactions.Transaction _oTx = new Transactions.Transaction(_iTxSeq, "", _sTxDate, _sTxType, _sTxCode, _sTxName, "", _dTxIssuePoint, _dTxRedeemPoint, 0, _iTxStatus);
                                if (oXml.FindChild("FC") != null)
                                    _oTx.setFoodCardCode(node1lv.FindChild("FC").content());
                                oTxs_.addItem(_oTx);
                            }
                        } catch (Exception e) {
                            Log.i("MAIN", e.getMessage());
                        }
                        try {
                            //Membership
                            Memberships oMems = new Memberships();

                            oTemp = oXml.FindChild("Scs"); //Membership List
                            iChildren = oTemp.get_NumChildren();
                            for (int arrayIndex0 = 0; arrayIndex0 < iChildren; arrayIndex0++) {
                                node1lv = oTemp.GetChild(arrayIndex0);

                                CkXml oTemp_1 = node1lv.FindChild("SubScs");
                                int iChildren_1 = oTemp_1.get_NumChildren();

                                String sCode = node1lv.FindChild("C").content();
                                String sName = node1lv.FindChild("MTN").content();
                                String sExpiryDate = node1lv.FindChild("ED").content();
                                String sTC = node1lv.FindChild("TC").content();
                                String sPaymentMethod = node1lv.FindChild("PM").content();
                                String sImageUrl = node1lv.FindChild("IU").content();
                                String sThumbnailUrl = node1lv.FindChild("SIU").content();
                                ArrayList<MemberScheme> mMemberScheme = new ArrayList<>();

                                Membership oMem = new Membership(sCode, sName, sExpiryDate, sTC, sPaymentMethod, sImageUrl, sThumbnailUrl, mMemberScheme);

                                for (int arrayIndex1 = 0; arrayIndex1 < iChildren_1; arrayIndex1++) {
                                    CkXml node2lv = oTemp_1.GetChild(arrayIndex1);
                                    String sSchemeCode = node2lv.FindChild("C").content();
                                    String sSchemeName = node2lv.FindChild("N").content();
                                    String sMemberCode = node1lv.FindChild("C").content();
                                    double dAmount = Double.valueOf(node2lv.FindChild("A").content());
                                    double dPoint = Double.valueOf(node2lv.FindChild("P").content());
                                    boolean isRedeem = node2lv.FindChild("R").content().equals("1");

                                    MemberScheme oMS = new MemberScheme(sSchemeCode, sSchemeName, sMemberCode, dAmount, dPoint, isRedeem);
                                    oMem.addItem(oMS);
                                }
                                oMems.addItem(oMem);
                            }
                            oVar.setMemberships(oMems);
                        } catch (Exception e) {
                            Log.i("MAIN", e.getMessage());
                        }
                    }
                    //刷新Fragment
                    updateFragment("FRAGMENT_MEMBER");

                } catch (Exception e) {
                    Log.i("MAIN", e.getMessage());
                }
                break;
            case "MemberShare":
                try {
                    oXml = result.FirstChild();
                    Log.i("MAIN", oXml.getXml());
                    if (oXml.FindChild("Code").content().equals("0")) {
                        //分享
                        utility.ShareTo(utility.GetLanguageText("00031"), oXml.FindChild("Description").content() + "\n" + oXml.FindChild("URL").content(), "");
                    } else {
                        String sCode = utility.GetLanguageText("00012");
                        Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name), sCode, 1));
                    }
                } catch (Exception e) {
                    Log.i("MAIN", e.getMessage());
                }
                break;
            case "MemberAddressList":
                try {
                    oXml = result.FirstChild();
                    Log.i("MAIN", oXml.getXml());
                    if (!oXml.FindChild("Code").content().equals("0")) {
                        String sMsg = utility.GetLanguageText("00012");
                        Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name), sMsg, 1));
                    }
                } catch (Exception e) {
                    Log.i("MAIN", e.getMessage());
                }
                break;
            case "GetNewsMessage":
                //异步完成，需要出错处理
                try {
                    oXml = result.FirstChild();

                    Log.i("MAIN", oXml.getXml());
                    if (oXml.FindChild("Code").content().equals("0")) {
                        Context context = getApplicationContext();
                        NewsDAO oNewsDAO = new NewsDAO(context);
                        Newses oNewslist = oVar.getNews();
                        oNewslist.clear();

                        try {
                            oTemp = oXml.FindChild("NewsMessages"); //NewsMessages List
                            iChildren = oTemp.get_NumChildren();
                            int iIndex = 0;
                            for (int i = 0; i < iChildren; i++) {
                                node1lv = oTemp.GetChild(i);
                                String sCode = node1lv.FindChild("C").content();
                                String sName = node1lv.FindChild("N").content();
                                String sDesc = node1lv.FindChild("D").content();
                                String sImageURL = node1lv.FindChild("IU").content();
                                String sSmallImageURL = node1lv.FindChild("SIU").content();

                                Newses.News oNews = new Newses.News(sCode, sName, sDesc, sImageURL, sSmallImageURL);
                                //2.存入DB
                                Newses.News oNews_ = oNewsDAO.get(oNews.getCode());
                                if (oNews_ != null) {
                                    oNews.setIsNew(oNews_.getIsNew());
                                } else { //不存在就新加入
                                    oNews_ = oNewsDAO.insert(oNews);
                                }
                                oNews.setId(oNews_.getId());
                                if (oNews_.getIsNew() == 1)
                                    iIndex++;
                                //添加
                                oNewslist.addItem(oNews);

                            }
                            //未读信息数量更新
                            UpdateNewsNotification(iIndex);
                            //更新DB 删除无用项
                            oNewsDAO.deleteNotExists();
                        } catch (Exception e) {
                            Log.i("MAIN", e.getMessage());
                        }
                        //刷新Fragment
                        updateFragment("FRAGMENT_NEWS");
                    }
                } catch (Exception e) {
                    Log.i("MAIN", e.getMessage());
                }
                break;
            case "AppGetOutlet":
                try {
                    oXml = result.FirstChild();
                    if (oXml.FindChild("Code").content().equals("0")) {
                        //成功取到分店数据
                        Areas oAreas = oVar.getAreas();
                        for (int i = 0; i < oAreas.size(); i++)
                            oAreas.get(i).getOutlets().clear();

                        //1.获取地区分类
                        Areas.Area oArea;
                        try {
                            oTemp = oXml.FindChild("A");
                            iChildren = oTemp.get_NumChildren();
                            //Loop Zones
                            for (int i = 0; i < iChildren; i++) {
                                node1lv = oTemp.GetChild(i);

                                //Check if the area is in the memory
                                oArea = oAreas.get(node1lv.FindChild("C").content());
                                if (oArea == null) {
                                    String sCode = node1lv.FindChild("C").content();
                                    String sName = node1lv.FindChild("N").content();
                                    oArea = new Areas.Area(sCode, sName);
                                    oArea.setName(node1lv.FindChild("N").content());
                                    oArea.setName1(node1lv.FindChild("N1").content());
                                    oArea.setName2(node1lv.FindChild("N2").content());
                                    oArea.setName3(node1lv.FindChild("N3").content());
                                    oAreas.addItem(oArea);
                                }
                                //Outlets List
                                CkXml oOutlets = node1lv.FindChild("Os");
                                int iChildren_1 = oOutlets.get_NumChildren();
                                for (int j = 0; j < iChildren_1; j++) {
                                    node1lv = oOutlets.GetChild(j);
                                    String sCode = node1lv.FindChild("C").content();
                                    String sName = node1lv.FindChild("N").content();
                                    String sAddress = node1lv.FindChild("A").content();
                                    String sPhoneNo = node1lv.FindChild("T").content();
                                    String sBusinessHour = node1lv.FindChild("H").content();
                                    String sPaymentMethod = node1lv.FindChild("P").content();
                                    String sImageURL = node1lv.FindChild("IU").content();
                                    String sThumbnailURL = node1lv.FindChild("SIU").content();
                                    double dLatitude = Double.parseDouble(node1lv.FindChild("LA").content());
                                    double dLongitude = Double.parseDouble(node1lv.FindChild("LN").content());
                                    String sWaitStatus = node1lv.FindChild("OWS").content();
                                    boolean isUseTMS = node1lv.FindChild("UTMS").content().equals("1");
                                    boolean isUseQMI = node1lv.FindChild("UQMI").content().equals("1");
                                    boolean isUseTBO = node1lv.FindChild("UTBO").content().equals("1");
                                    boolean isUseTBOP = node1lv.FindChild("UTBOP").content().equals("1");
                                    boolean isUseTW = node1lv.FindChild("UTW").content().equals("1");
                                    boolean isUseDV = node1lv.FindChild("UDV").content().equals("1");
                                    boolean isUsePRI = node1lv.FindChild("UPRI").content().equals("1");
                                    boolean isUseFO = node1lv.FindChild("UFO").content().equals("1");
                                    String sPaymentEnv = node1lv.FindChild("PEN").content();
                                    String sPayPalID = node1lv.FindChild("PPID").content();
                                    String sPayPalMerchantName = node1lv.FindChild("PPMN").content();
                                    String sPayPalMerchantPolicy = node1lv.FindChild("PPPR").content();
                                    String sPayPalMerchantAgreement = node1lv.FindChild("PPUA").content();
                                    String sGooglePayPublicKey = node1lv.FindChild("GPPK").content();
                                    String sGooglePayGateway = node1lv.FindChild("GPGW").content();


                                    Outlets.Outlet oOutlet = new Outlets.Outlet(sCode, sName, sAddress, sPhoneNo, sBusinessHour, sPaymentMethod, sImageURL, sThumbnailURL, dLatitude, dLongitude, sWaitStatus, isUseTMS, isUseQMI, isUseTBO, isUseTBOP, isUseTW, isUseDV, isUsePRI, isUseFO, sPaymentEnv, sPayPalID, sPayPalMerchantName, sPayPalMerchantPolicy, sPayPalMerchantAgreement, sGooglePayPublicKey, sGooglePayGateway);

                                    oOutlet.setPaypalSecret(node1lv.FindChild("PPCS").content());

                                    oOutlet.setAlipayClientId(node1lv.FindChild("APCID").content());
                                    oOutlet.setAlipayClientSecret(node1lv.FindChild("APCS").content());
                                    oOutlet.setAlipayUsername(node1lv.FindChild("APUN").content());
                                    oOutlet.setAlipayPassword(node1lv.FindChild("APPW").content());
                                    oOutlet.setAlipayGrantType(node1lv.FindChild("APGT").content());
                                    oOutlet.setAlipayCountryCode(node1lv.FindChild("APCC").content());
                                    oOutlet.setAlipayPoiId(node1lv.FindChild("APPID").content());
                                    oOutlet.setStallCode(node1lv.FindChild("SC").content());

                                    oOutlet.setAlipayMerchantType(Integer.valueOf(node1lv.FindChild("APMT").content()));
                                    oOutlet.setAlipayURL(node1lv.FindChild("APURL").content());
                                    oOutlet.setAlipayMID(node1lv.FindChild("APPMID").content());
                                    oOutlet.setAlipayCurrencyCode(node1lv.FindChild("APCUC").content());
                                    oOutlet.setAlipayAppCode(node1lv.FindChild("APAC").content());
                                    oOutlet.setAlipayAppKey(node1lv.FindChild("APAK").content());
                                    oOutlet.setAlipayPayType(node1lv.FindChild("APPT").content());

                                    oOutlet.setWechatMerchantType(Integer.valueOf(node1lv.FindChild("WPMT").content()));
                                    oOutlet.setWechatURL(node1lv.FindChild("WPURL").content());
                                    oOutlet.setWechatMID(node1lv.FindChild("WPMID").content());
                                    oOutlet.setWechatPID(node1lv.FindChild("WPPMID").content());
                                    oOutlet.setWechatCurrencyCode(node1lv.FindChild("WPCUC").content());
                                    oOutlet.setWechatAppCode(node1lv.FindChild("WPAC").content());
                                    oOutlet.setWechatAppKey(node1lv.FindChild("WPAK").content());
                                    oOutlet.setWechatUsername(node1lv.FindChild("WPUN").content());
                                    oOutlet.setWechatPassword(node1lv.FindChild("WPPW").content());
                                    oOutlet.setWechatPayType(node1lv.FindChild("WPPT").content());

                                    oOutlet.setAlipaySellerID(node1lv.FindChild("APSID").content());
                                    oOutlet.setAlipayReturnURL(node1lv.FindChild("APRURL").content());
                                    oOutlet.setWechatSellerID(node1lv.FindChild("WPSID").content());
                                    oOutlet.setWechatPayTag(node1lv.FindChild("WPTAG").content());
                                    oOutlet.setWechatURL(node1lv.FindChild("WPRURL").content());

                                    if (node1lv.FindChild("CCMT") != null)
                                        oOutlet.setCreditCardMerchantType(Integer.parseInt(node1lv.FindChild("CCMT").content()));
                                    if (node1lv.FindChild("CCPK") != null)
                                        oOutlet.setCreditCardPublicKey(node1lv.FindChild("CCPK").content());

                                    //Add to the designated area
                                    oArea.getOutlets().addItem(oOutlet);

                                }
                            }

                        } catch (Exception e) {
                            Log.i("MAIN", e.getMessage());
                        }
                        //刷新Fragment
                        updateFragment("FRAGMENT_OUTLETS");
                    }
                } catch (Exception e) {
                    Log.i("MAIN", e.getMessage());
                }
                break;
            case "MemberCouponInformation":
                try {
                    oXml = result.FirstChild();

                    if (!oXml.FindChild("Code").content().equals("0"))
                        return;

                    //Step.0
                    Context context = getApplicationContext();
                    CouponDAO oDAO = new CouponDAO(context);
                    Context context_1 = getApplicationContext();
                    RedeemCouponDAO oDAO_1 = new RedeemCouponDAO(context_1);
                    Context context_2 = getApplicationContext();
                    SalesCouponDAO oDAO_2 = new SalesCouponDAO(context_2);

                    //Step.1 Clear Data
                    for (int i = 0; i <= 4; i++)
                        oVar.getCoupons(i).clear();
                    CouponTxs oTxs = oVar.getCoupons(0);
                    CouponTxs oTxs_2 = oVar.getCoupons(1);
                    CouponTxs oTxs_3 = oVar.getCoupons(2);
                    CouponTxs oTxsTemp = oVar.getCoupons(3);
                    oVar.getCoupons(4);
                    oVar.getCoupons(5);

                    //Step 1.入手的UseableCoupon
                    try {
                        oTemp = oXml.FindChild("UsableCouponList");
                        iChildren = oTemp.get_NumChildren();
                        for (int i = 0; i < iChildren; i++) {
                            node1lv = oTemp.GetChild(i);

                            String sCouponNo = node1lv.FindChild("No").content();
                            String sCode = node1lv.FindChild("C").content();
                            String sName = node1lv.FindChild("N").content();
                            String sStartDate = node1lv.FindChild("SD").content();
                            String sExpiryDate = node1lv.FindChild("ED").content();

                            String sTC = node1lv.FindChild("TC").content();
                            String sPromotion = node1lv.FindChild("P").content();
                            String sImageUrl = node1lv.FindChild("IU").content();
                            String sThumbnailUrl = node1lv.FindChild("SIU").content();
                            short sCouponType = Short.valueOf(node1lv.FindChild("T").content());
                            String sTransactionNo = node1lv.FindChild("TMC").content();
                            String sTmName = node1lv.FindChild("TMN").content();
                            String sTmDate = node1lv.FindChild("TD").content();
                            CouponTxs.CouponTx oCoupon = new CouponTxs.CouponTx(sCouponNo, sCode, sName, 0, sStartDate, sExpiryDate, sTC, sPromotion, sImageUrl, sThumbnailUrl, "", "", "", sCouponType, sTransactionNo, sTmName, sTmDate);
                            oCoupon.setFoodCardCode(node1lv.FindChild("FC").content());
                            oCoupon.setQty(Integer.valueOf(node1lv.FindChild("Qty").content()));

                            //1.检索DB
                            CouponTxs.CouponTx oCoupon_ = oDAO.get(oCoupon.getCouponNo());
                            if (oCoupon_ != null) {
                                oCoupon.setIsNew(oCoupon_.getIsNew());
                            } else {//2.存入DB
                                oCoupon_ = oDAO.insert(oCoupon);
                            }
                            oCoupon.setId(oCoupon_.getId());
                            //添加
                            oTxs.addItem(oCoupon);

                        }
                    } catch (Exception e) {
                        Log.i("MAIN", e.getMessage());
                    }

                    //Step 2.入手的AvaliableCoupon
                    try {
                        oTemp = oXml.FindChild("AvailableCouponList");
                        iChildren = oTemp.get_NumChildren();
                        for (int i = 0; i < iChildren; i++) {
                            node1lv = oTemp.GetChild(i);

                            String sCouponNo = node1lv.FindChild("No").content();
                            String sCode = node1lv.FindChild("C").content();
                            String sName = node1lv.FindChild("N").content();
                            String sStartDate = node1lv.FindChild("SD").content();
                            String sExpiryDate = node1lv.FindChild("ED").content();

                            String sTC = node1lv.FindChild("TC").content();
                            String sPromotion = node1lv.FindChild("P").content();
                            String sImageUrl = node1lv.FindChild("IU").content();
                            String sThumbnailUrl = node1lv.FindChild("SIU").content();
                            short sCouponType = Short.valueOf(node1lv.FindChild("T").content());
                            String sTransactionNo = node1lv.FindChild("TMC").content();
                            String sTmName = node1lv.FindChild("TMN").content();
                            String sTmDate = node1lv.FindChild("TD").content();
                            CouponTxs.CouponTx oCoupon = new CouponTxs.CouponTx(sCouponNo, sCode, sName, 0, sStartDate, sExpiryDate, sTC, sPromotion, sImageUrl, sThumbnailUrl, "", "", "", sCouponType, sTransactionNo, sTmName, sTmDate);
                            oCoupon.setFoodCardCode(node1lv.FindChild("FC").content());

                            //1.检索DB
                            CouponTxs.CouponTx oCoupon_ = oDAO.get(oCoupon.getCouponNo());
                            if (oCoupon_ == null) {//2.存入DB
                                oCoupon_ = oDAO.insert(oCoupon);
                            } else {
                                oCoupon.setIsNew(oCoupon_.getIsNew());
                            }
                            oCoupon.setId(oCoupon_.getId());
                            //添加
                            oTxs_2.addItem(oCoupon);
                        }
                        //删除DB无用的数据
                        oDAO.deleteNotExists();
                    } catch (Exception e) {
                        Log.i("MAIN", e.getMessage());
                    }

                    //Step 3.入手的NotAvalibleCoupon
                    try {
                        oTemp = oXml.FindChild("NotAvailableCouponList");
                        iChildren = oTemp.get_NumChildren();
                        for (int i = 0; i < iChildren; i++) {
                            node1lv = oTemp.GetChild(i);

                            if (node1lv.FindChild("S").content().equals("1")) {
                                String sCouponNo = node1lv.FindChild("No").content();
                                String sCode = node1lv.FindChild("C").content();
                                String sName = node1lv.FindChild("N").content();
                                int iStatus = Integer.parseInt(node1lv.FindChild("S").content());
                                String sStartDate = node1lv.FindChild("SD").content();
                                String sExpiryDate = node1lv.FindChild("ED").content();

                                String sTC = node1lv.FindChild("TC").content();
                                String sPromotion = node1lv.FindChild("P").content();
                                String sImageUrl = node1lv.FindChild("IU").content();
                                String sThumbnailUrl = node1lv.FindChild("SIU").content();
                                String sUsableOutletCode = node1lv.FindChild("UOC").content();
                                String sUsableOutletName = node1lv.FindChild("UON").content();
                                String sUsableDate = node1lv.FindChild("UTD").content();
                                short sCouponType = Short.valueOf(node1lv.FindChild("T").content());
                                String sTransactionNo = node1lv.FindChild("TMC").content();
                                String sTmName = node1lv.FindChild("TMN").content();
                                String sTmDate = node1lv.FindChild("TD").content();
                                CouponTxs.CouponTx oCoupon = new CouponTxs.CouponTx(sCouponNo, sCode, sName, iStatus, sStartDate, sExpiryDate, sTC, sPromotion, sImageUrl, sThumbnailUrl, sUsableOutletCode, sUsableOutletName, sUsableDate, sCouponType, sTransactionNo, sTmName, sTmDate);
                                oCoupon.setIsNew(0); //无New表示
                                oCoupon.setFoodCardCode(node1lv.FindChild("FC").content());

                                //添加
                                oTxs_3.addItem(oCoupon);
                            } else {
                                String sCouponNo = node1lv.FindChild("No").content();
                                String sCode = node1lv.FindChild("C").content();
                                String sName = node1lv.FindChild("N").content();
                                int iStatus = Integer.parseInt(node1lv.FindChild("S").content());
                                String sStartDate = node1lv.FindChild("SD").content();
                                String sExpiryDate = node1lv.FindChild("ED").content();

                                String sTC = node1lv.FindChild("TC").content();
                                String sPromotion = node1lv.FindChild("P").content();
                                String sImageUrl = node1lv.FindChild("IU").content();
                                String sThumbnailUrl = node1lv.FindChild("SIU").content();
                                String sUsableOutletCode = "";
                                String sUsableOutletName = "";
                                String sUsableDate = "";

                                short sCouponType = Short.valueOf(node1lv.FindChild("T").content());
                                String sTransactionNo = node1lv.FindChild("TMC").content();
                                String sTmName = node1lv.FindChild("TMN").content();
                                String sTmDate = node1lv.FindChild("TD").content();

                                CouponTxs.CouponTx oCoupon = new CouponTxs.CouponTx(sCouponNo, sCode, sName, iStatus, sStartDate, sExpiryDate, sTC, sPromotion, sImageUrl, sThumbnailUrl, sUsableOutletCode, sUsableOutletName, sUsableDate, sCouponType, sTransactionNo, sTmName, sTmDate);
                                oCoupon.setIsNew(0); //无New表示
                                oCoupon.setFoodCardCode(node1lv.FindChild("FC").content());

                                //添加
                                oTxsTemp.addItem(oCoupon);
                            }
                        }
                    } catch (Exception e) {
                        Log.i("MAIN", e.getMessage());
                    }

                    //Step 4.SalesCoupon Scheme
                    try {
                        CouponScheme oScheme;
                        CouponItem oItem;
                        CouponSchemes oSchemes = new CouponSchemes();

                        oTemp = oXml.FindChild("SchemeItems"); //Scheme List
                        iChildren = oTemp.get_NumChildren();
                        for (int arrayIndex0 = 0; arrayIndex0 < iChildren; arrayIndex0++) {
                            node1lv = oTemp.GetChild(arrayIndex0);

                            String _sFoodCardCode = node1lv.FindChild("FC").content();
                            String _sCode = node1lv.FindChild("CC").content();
                            String _sName = node1lv.FindChild("CN").content();
                            String _sStartDate = node1lv.FindChild("CSD").content();
                            String _sExpiryDate = node1lv.FindChild("CED").content();
                            String _sTC = node1lv.FindChild("CTC").content();
                            String _sPaymentName = node1lv.FindChild("CPN").content();
                            String _sImageURL = node1lv.FindChild("IU").content();
                            String _sThumbnailURL = node1lv.FindChild("SIU").content();
                            short _iSortOrder = Short.valueOf(node1lv.FindChild("SO").content());
                            ArrayList<CouponItem> mCouponItem = new ArrayList<>();

                            oScheme = new CouponScheme(_sFoodCardCode, _sCode, _sName, _sStartDate, _sExpiryDate, _sTC, _sPaymentName, _sImageURL, _sThumbnailURL, _iSortOrder, mCouponItem);

                            CkXml oTemp1 = node1lv.FindChild("SubScs");
                            int iChildren_1 = oTemp1.get_NumChildren();
                            for (int arrayIndex1 = 0; arrayIndex1 < iChildren_1; arrayIndex1++) {
                                CkXml node2lv = oTemp1.GetChild(arrayIndex1);

                                String sFoodCardCode = node1lv.FindChild("FC").content();
                                String sCouponCode = node1lv.FindChild("CC").content();
                                String sCouponName = node1lv.FindChild("CN").content();
                                String _sCode_ = node2lv.FindChild("SC").content();
                                String _sName_ = node2lv.FindChild("SN").content();
                                String _sStartDate_ = node2lv.FindChild("SSD").content();
                                String _sExpiryDate_ = node2lv.FindChild("SED").content();
                                String _sItemTermsCode_ = node2lv.FindChild("ITC").content();
                                String _sItemTermsName_ = node2lv.FindChild("ITN").content();
                                double _dRedeemPoint_ = Double.valueOf(node2lv.FindChild("RP").content());
                                double _dAmount_ = Double.valueOf(node2lv.FindChild("A").content());
                                short _iSubSortOrder_ = Short.valueOf(node1lv.FindChild("R").content());

                                oItem = new CouponItem(sFoodCardCode, sCouponCode, sCouponName, _sCode_, _sName_, _sStartDate_, _sExpiryDate_, _sItemTermsCode_, _sItemTermsName_, _dRedeemPoint_, _dAmount_, _iSubSortOrder_);

                                oItem.setDiscountCode(node2lv.FindChild("DIC").content());
                                oItem.setDiscountName(node2lv.FindChild("DIN").content());
                                oItem.setPrice(Double.valueOf(node2lv.FindChild("P").content()));
                                oItem.setMinQty(Short.valueOf(node2lv.FindChild("MQ").content()));
                                //添加
                                oScheme.addItem(oItem);
                            }

                            oSchemes.addItem(oScheme);
                        }
                        oVar.setCouponSchemes(oSchemes);
                    } catch (Exception e) {
                        Log.i("MAIN", e.getMessage());
                    }
                    //刷新Fragment
                    updateFragment("FRAGMENT_COUPONS");

                } catch (Exception e) {
                    Log.i("MAIN", e.getMessage());
                }
                break;
            case "AppGetOutletOrder":
                try {
                    oXml = result.FirstChild();
                    Log.i("MAIN", oXml.getXml());
                    if (oXml.FindChild("Code").content().equals("0")) {
                        //读取订单内容
                        if (oXml.FindChild("DetailsXML").get_NumChildren() > 0) {
                            CkXml DetailXML = new CkXml();
                            DetailXML = oXml.FindChild("DetailsXML").FirstChild();
                            ReceiptHeader oTx = new ReceiptHeader();
                            oTx.setOutletCode(oTxTemp.getOutletCode());
                            Outlets.Outlet oOutlet = utility.getOutlet(oTxTemp.getOutletCode());
                            if (oOutlet != null) {
                                oTx.setOutletName(oOutlet.getName());
                                oTx.setOutletAddress(oOutlet.getAddress());
                                oTx.setOutletPhone(oOutlet.getPhoneNo());
                                oTx.setOutletBusinessHour(oOutlet.getBusinessHour());
                                oTx.setOutletPayment(oOutlet.getPaymentMethod());
                            }
                            oTx.setGUID(oTxTemp.getGUID());
                            oTx.setTableNo(oTxTemp.getTableNo());
                            oTx.setMemberCode(oVar.getMemberCode());
                            oTx.setOrderMode(oTxTemp.getOrderMode());

                            //更新Order Info
                            oTx.setReceiptCode(DetailXML.FindChild("ReceiptID").content());
                            oTx.setMemberCode(DetailXML.FindChild("MemberCode").content());
                            oTx.setMemberCardCode(DetailXML.FindChild("MemberCardCode").content());
                            oTx.setDatetime(DetailXML.FindChild("Datetime").content());
                            oTx.setGrossAmount(Double.valueOf(DetailXML.FindChild("GrossAmount").content()));
                            oTx.setTotalDiscount(Double.valueOf(DetailXML.FindChild("TotalDiscount").content()));
                            oTx.setTotalMixMatch(Double.valueOf(DetailXML.FindChild("TotalMixMatch").content()));
                            oTx.setTotalServiceCharge(Double.valueOf(DetailXML.FindChild("TotalServiceCharge").content()));
                            oTx.setTotalTax(Double.valueOf(DetailXML.FindChild("TotalTax").content()));
                            oTx.setRounding(Double.valueOf(DetailXML.FindChild("Rounding").content()));
                            oTx.setNetAmount(Double.valueOf(DetailXML.FindChild("NetAmount").content()));

                            //更新Item List
                            if (DetailXML.FindChild("Items") != null)
                                for (int arrayIndex = 1; arrayIndex <= DetailXML.FindChild("Items").get_NumChildren(); arrayIndex++) {
                                    node1lv = DetailXML.FindChild("Items").GetChild(arrayIndex - 1);
                                    ReceiptDetails.ReceiptDetail oTxItem = new ReceiptDetails.ReceiptDetail();
                                    oTxItem.setItemIndex(arrayIndex);
                                    oTxItem.setItemType(oVar.EumVar.ITEMTYPE_ITEM);
                                    oTxItem.setItemCode(node1lv.FindChild("ItemCode").content());
                                    oTxItem.setItemName(node1lv.FindChild("ItemName").content());
                                    oTxItem.setQty(Double.valueOf(node1lv.FindChild("Quantity").content()));
                                    oTxItem.setGrossAmount(Double.valueOf(node1lv.FindChild("GrossAmount").content()));
                                    oTxItem.setItemNetAmount(Double.valueOf(node1lv.FindChild("ItemNetAmount").content()));
                                    oTxItem.setNetAmount(Double.valueOf(node1lv.FindChild("Amount").content()));
                                    oTxItem.setVoided(Boolean.valueOf(node1lv.FindChild("Voided").content()));
                                    oTxItem.setVoidReason(node1lv.FindChild("VoidReason").content());

                                    //Modifiers
                                    if (node1lv.FindChild("Modifiers") != null)
                                        for (int arrayIndex_ = 1; arrayIndex_ <= node1lv.FindChild("Modifiers").get_NumChildren(); arrayIndex_++) {
                                            CkXml node2lv = node1lv.FindChild("Modifiers").GetChild(arrayIndex_ - 1);
                                            ReceiptDetails.ReceiptDetail oTxModifier = new ReceiptDetails.ReceiptDetail();
                                            oTxModifier.setItemIndex(arrayIndex_);
                                            oTxModifier.setItemType(oVar.EumVar.ITEMTYPE_MODIFIER);
                                            oTxModifier.setItemCode(node2lv.FindChild("ModifierCode").content());
                                            oTxModifier.setItemName(node2lv.FindChild("ModifierName").content());

                                            //添加
                                            oTxItem.getModifierLookups().add(oTxModifier);
                                        }

                                    //Condiments
                                    if (node1lv.FindChild("Condiments") != null)
                                        for (int arrayIndex_ = 1; arrayIndex_ <= node1lv.FindChild("Condiments").get_NumChildren(); arrayIndex_++) {
                                            CkXml node2lv = node1lv.FindChild("Condiments").GetChild(arrayIndex_ - 1);
                                            ReceiptDetails.ReceiptDetail oTxCondiment = new ReceiptDetails.ReceiptDetail();
                                            oTxCondiment.setItemIndex(arrayIndex_);
                                            oTxCondiment.setItemType(oVar.EumVar.ITEMTYPE_CONDIMENT);
                                            oTxCondiment.setItemCode(node2lv.FindChild("CondimentCode").content());
                                            oTxCondiment.setItemName(node2lv.FindChild("CondimentName").content());
                                            oTxCondiment.setQty(Double.valueOf(node2lv.FindChild("Quantity").content()));

                                            //CondimentModifier
                                            if (node2lv.FindChild("Modifiers") != null)
                                                for (int arrayIndex__ = 1; arrayIndex__ <= node2lv.FindChild("Modifiers").get_NumChildren(); arrayIndex__++) {
                                                    CkXml node3lv = node2lv.FindChild("Modifiers").GetChild(arrayIndex__ - 1);
                                                    ReceiptDetails.ReceiptDetail oTxModifier = new ReceiptDetails.ReceiptDetail();
                                                    oTxModifier.setItemIndex(arrayIndex__);
                                                    oTxModifier.setItemType(oVar.EumVar.ITEMTYPE_CONDIMENT_MODIFIER);
                                                    oTxModifier.setItemCode(node3lv.FindChild("ModifierCode").content());
                                                    oTxModifier.setItemName(node3lv.FindChild("ModifierName").content());

                                                    //添加
                                                    oTxCondiment.getModifierLookups().add(oTxModifier);
                                                }

                                            //添加
                                            oTxItem.getCondimentLookups().add(oTxCondiment);
                                        }

                                    //添加
                                    oTx.getReceiptDetails().add(oTxItem);
                                }

                            //准备交易用
                            oVar.setCurrentTx(oTx);

                            //2.启动
                            Intent intent = new Intent(context, ShoppingCartActivity.class);
                            startActivityForResult(intent, 4);
                        }
                    } else {
                        //错误
                        //2.更新错误内容
                        ArrayList alParams = new ArrayList<>();
                        alParams.add(oXml.FindChild("Description"));
                        String sMsg;
                        switch (oXml.FindChild("Code").content()) {
                            case "2021":
                                sMsg = utility.GetLanguageText("60076");
                                break;
                            default: //一般错误
                                sMsg = utility.GetErrorMessage(oXml.FindChild("Code").content(), alParams);
                                break;
                        }

                        Utility.ShowDialog(MainActivity.this, utility.getAlertDialog(getString(R.string.app_name), sMsg, 1));
                    }
                } catch (Exception e) {
                    Log.i("MAIN", e.getMessage());
                }
                break;
        }
    }

}
