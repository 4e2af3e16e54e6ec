/*
 * Builds and sends requests to remote member, ordering, reservation and queue services through the
 * native Ck HTTP, XML and JSON wrappers, returning a success flag and leaving the reply in fields
 * read back through getResult and getXMLResult. CallWebService is the main path: it picks a target
 * URL, builds either a SOAP 1.2 envelope (getPostData) or a JSON route and body (getJsonURL,
 * getPostJsonData) according to contentType, sends it, and parses the reply, making at most two
 * attempts. The static lastUrl and lastUrlIndex are shared by every instance, so an endpoint
 * switch made by one call carries into later calls. HttpGet is a separate plain GET whose reply is
 * loaded as XML. Configure contentType, httpMethod, user and password before calling.
 */
package com.welbetor.foodcard.CommonClass;

import android.os.Build;
import android.util.Log;

import com.elvatra.CkHttp;
import com.elvatra.CkHttpRequest;
import com.elvatra.CkHttpResponse;
import com.elvatra.CkJsonArray;
import com.elvatra.CkJsonObject;
import com.elvatra.CkUrl;
import com.elvatra.CkXml;

import java.util.ArrayList;

public class WebService {
    private final String TAG = "WEBSERVICE";

    /**
     * Value sent in the SOAPAction header; CallWebService rebuilds it from the namespace prefix
     * plus its own methodName argument on every call.
     */
    private String SOAP_ACTION = "http://www.vendor.example/";
    /**
     * Becomes the xmlns attribute of the method element inside soap12:Body.
     */
    private final String NAMESPACE = "http://www.vendor.example/";
    /**
     * Tag of the element built inside soap12:Body; getPostData reads this field rather than its
     * own argument, so it must be set before that call, which CallWebService does first.
     */
    private String METHOD_NAME;
    private String URL;
    /**
     * Applied to the HTTP object only when the request URL uses SSL; over plain http they are not
     * sent.
     */
    private String user = "";
    private String password = "";
    /**
     * Static: the SOAP URL used by the most recent attempt of any instance, empty until the first
     * SOAP call. Only contentType 0 writes a URL into it.
     */
    private static String lastUrl = "";
    /**
     * Static: 1 while lastUrl is the caller's URL, 2 while it is secondUrl; the second attempt of
     * a call reads it to decide which way to switch.
     */
    private static int lastUrlIndex = 1;
    private int contentType = 0;//1:json  0:xml  2:serviceUrl

    /**
     * After a SOAP call, the XML of the first element inside soap:Body; after a JSON call, the
     * reply as re-emitted by the JSON parser.
     */
    private String strResult;
    /**
     * Written by both CallWebService (the soap:Body element, or null when absent) and HttpGet (the
     * whole parsed reply), so it reflects whichever ran last.
     */
    private CkXml xmlResult;

    /**
     * Verb used as-is for contentType 0 and 1.
     */
    private String httpMethod = "POST";
    /**
     * Alternate SOAP endpoint, tried on a call's second attempt when the first attempt used the
     * primary URL.
     */
    private final String secondUrl = "https://ws.ordering.example:10443/Azure_MemberWebOrdering20230113/memberweborderingwebservice.asmx";

    static {
        // Loads the native library behind the Ck classes once, at class initialization, before any
        // of them is constructed.
        System.loadLibrary("chilkat");
    }

    /**
     * Takes 0, 1 or 2 as in the field's comment; any other value matches no case in either switch
     * of CallWebService, so the request goes out with no body or headers set and every reply
     * leaves parseOK false.
     */
    public void setContentType(int content) {
        contentType = content;
    }

    public void setHttpMethod(String verb) {
        httpMethod =  verb;
    }

    /**
     * A failed attempt does not clear this, so after a false return it can still hold the reply of
     * an earlier successful call.
     */
    public String getResult() {
        return strResult;
    }

    public void setURL(String url) {
        URL = url;
    }

    /**
     * CallWebService overwrites both METHOD_NAME and SOAP_ACTION from its own methodName argument,
     * replacing what is set here.
     */
    public void setMethodName(String method) {
        METHOD_NAME = method;
        SOAP_ACTION = SOAP_ACTION + method;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * May be null after a SOAP reply that had no soap:Body.
     */
    public CkXml getXMLResult() {
        return xmlResult;
    }

    /**
     * Sends one request for methodName, retrying once, and returns true when a reply was parsed.
     * params is a positional list whose layout each builder's switch defines per method. A failed
     * unlock returns false at once without a retry; a null response, a thrown exception, or a SOAP
     * reply without soap:Body counts as a failed attempt.
     */
    public Boolean CallWebService(String url, String methodName, ArrayList<String> params, Boolean lastDataReturn) {
        // Loop exit flag: the do-while repeats only while this is false and fewer than two
        // attempts have run.
        Boolean parseOK = false;
        // One HTTP object serves both attempts, so its login, timeouts and connections carry over
        // to the retry.
        CkHttp http = new CkHttp();
        METHOD_NAME = methodName;
        // Rebuilt from the fixed prefix each call so repeated calls on one instance do not stack
        // method names.
        SOAP_ACTION = "http://www.vendor.example/" + methodName;
        // Attempt counter, 0 on the first pass and 1 on the retry; every path through the body
        // that does not return increments it, so the loop ends after two attempts.
        int nCount = 0;

        do {
            // SOAP calls reuse the last working url; the second url is tried on retry
            String requestUrl = lastUrl;
            // Empty only until some SOAP call on any instance has stored an endpoint; the JSON
            // modes never store one, so they take this branch until then and simply use url.
            if(lastUrl == ""){
                if(contentType == 0)
                    lastUrl = url;
                lastUrlIndex = 1;
                requestUrl = url;
            }
            else{
                // Retry pass, toggling between primary and alternate endpoint. Example: a first
                // SOAP call to A fails, so lastUrl=A and index 1; the retry sends to secondUrl and
                // stores it with index 2. A later call to C then starts at secondUrl; if that
                // fails, its retry stores C with index 1 and sends there.
                if(nCount == 1){
                    if(lastUrlIndex == 1){
                        if(contentType == 0){
                            requestUrl = secondUrl;
                            lastUrl = secondUrl;
                        }
                        else
                            requestUrl = url;
                        // For the JSON modes the retry goes to the same url, but the index still
                        // flips, which changes where a later SOAP retry will head.
                        lastUrlIndex = 2;
                    }
                    else{
                        if(contentType == 0){
                            lastUrl = url;
                        }
                        requestUrl = url;
                        lastUrlIndex = 1;
                    }
                }
                else{
                    // First pass with a stored endpoint: SOAP keeps using lastUrl and ignores the
                    // url argument, while the JSON modes always go to their own url.
                    if(contentType != 0){
                        requestUrl = url;
                    }
                }
            }

            // Host, path, port and SSL flag come from the URL chosen for this attempt;
            // SynchronousRequest takes them separately, and the path is the base for the JSON
            // route.
            CkUrl parsedUrl = new CkUrl();
            parsedUrl.ParseUrl(requestUrl);
            String host = parsedUrl.host();
            String path = parsedUrl.path();
            int port = parsedUrl.get_Port();
            Boolean ssl = parsedUrl.get_Ssl();

            try {

                boolean success;
                // Unlocking is repeated on each attempt; failure ends the call immediately with
                // false, skipping the retry.
                success = http.UnlockComponent("YOUR_CHILKAT_UNLOCK_CODE");
                if (!success) {
                    Log.i(TAG, http.lastErrorText());
                    return false;
                }

                if (ssl){
                    http.put_Login(user);
                    http.put_Password(password);
                }

                // A fresh request object per attempt, so headers added on the first pass do not
                // pile up on the retry.
                CkHttpRequest req = new CkHttpRequest();

                req.put_HttpVerb(httpMethod);

                req.put_SendCharset(false);

                // contentType picks the wire format: 0 sends a SOAP 1.2 envelope, 1 sends JSON to
                // the base path plus the method's route, 2 posts to the base path and carries
                // route, intended verb and JSON body as headers.
                switch(contentType){
                    case 0: {
                        // getPostData reads METHOD_NAME, set at the top of this method, for the
                        // element name.
                        CkXml pXml = getPostData(methodName, params);

                        Log.i(TAG, METHOD_NAME);
                        // application/soap+xml is the SOAP 1.2 media type, matching the soap12
                        // envelope from getPostData; SOAPAction carries the namespace-prefixed
                        // method name.
                        req.AddHeader("Content-Type", "application/soap+xml; charset=utf-8");
                        req.AddHeader("SOAPAction", SOAP_ACTION);

                        req.put_Path(path);
                        req.LoadBodyFromString(pXml.getXml(), "utf-8");

                        break;
                    }
                    case 1: {
                        String urlPart = getJsonURL(methodName, params);
                        req.AddHeader("Content-Type", "application/json; charset=utf-8");
                        req.AddHeader("Accept", "application/json");

                        // The route from getJsonURL begins with '/', so a base path of /api and
                        // method timeslots give /api/reservations/timeslots/?outletCode=... as the
                        // request path.
                        req.put_Path(path + urlPart);
                        String data = getPostJsonData(methodName, params);
                        // Methods without a JSON body get an empty string from getPostJsonData and
                        // so send no body, as for the list and detail routes.
                        if (!data.equals("")) {
                            Log.i(TAG, data);
                            req.LoadBodyFromString(data, "utf-8");
                        }
                        break;
                    }
                    case 2: {
                        // The request itself is always POST here, whatever httpMethod holds; the
                        // verb meant for the final service travels in the verb header instead.
                        req.put_HttpVerb("POST");
                        req.AddHeader("Content-Type", "text/xml; charset=utf-8");
                        req.AddHeader("url", getJsonURL(methodName, params));
                        req.AddHeader("verb", httpMethod);
                        // The data header holds the compact single-line JSON, or an empty string
                        // for methods with no body.
                        req.AddHeader("data", getPostJsonData(methodName, params));

                        req.put_Path(path);

                        break;
                    }
                }

                // HttpGet uses 15 for both timeouts; here the connect timeout is shorter and the
                // read timeout longer.
                http.put_ConnectTimeout(5);
                http.put_ReadTimeout(60);

                http.put_FollowRedirects(true);

                // Blocks until the reply arrives or a timeout expires; a null result means the
                // request failed and the reason is in lastErrorText.
                CkHttpResponse resp = http.SynchronousRequest(host, port, ssl, req);

                if (resp != null) {
                    switch(contentType){
                        case 0: {
                            // The SOAP reply is judged by structure only: a soap:Body child of the
                            // root counts as success, whatever element it holds.
                            CkXml xmlTest = new CkXml();

                            xmlTest.LoadXml((resp.bodyStr()));

                            //check xmlResult
                            xmlResult = xmlTest.FindChild("soap:Body");
                            // No soap:Body under the root: log the whole reply and mark the
                            // attempt failed, which lets the loop try once more.
                            if(xmlResult == null) {
                                xmlTest.GetRoot();
                                Log.i(TAG, xmlTest.getXml());
                                parseOK = false;
                            }
                            else{
                                // Only the first child of soap:Body is kept in strResult; any
                                // later siblings are not copied.
                                strResult = xmlResult.FirstChild().getXml();

                                Log.i(TAG, xmlResult.FirstChild().getXml());

                                parseOK = true;
                            }

                            break;
                        }
                        case 1:
                        // JSON modes accept any reply: the body is loaded and re-emitted without
                        // checking content or status, so any non-null response ends the loop with
                        // true.
                        case 2:{
                            CkJsonObject json = new CkJsonObject();
                            json.Load(resp.bodyStr());
                            strResult = json.emit();

                            Log.i(TAG, json.emit());

                            parseOK = true;

                            break;
                        }
                    }

                    // Connections are closed after every received reply, so each call starts with
                    // fresh ones.
                    http.CloseAllConnections();
                } else {
                    Log.i(TAG, http.lastErrorText());
                    // CloseAllConnections is skipped after a failed first attempt and called after
                    // a failed second one.
                    if(nCount != 0)
                        http.CloseAllConnections();
                    nCount++;
                    // continue in a do-while jumps to the loop condition, so the increment above
                    // is what ends the loop after two null responses.
                    continue;
                }
                // Counts an attempt that got a reply; for a SOAP reply without soap:Body this
                // still leaves room for one retry.
                nCount++;

            } catch (Exception e) {
                // Any exception, including IndexOutOfBoundsException from a short params list or
                // NumberFormatException from getPostJsonData, is only logged; the attempt is
                // counted and the loop retries, which repeats the same failure when params are
                // wrong.
                Log.i(TAG, "IO Error: " + e.getMessage());
                parseOK = false;
                nCount++;
            }

        }
        while (nCount <= 1 && !parseOK);

        return parseOK;
    }

    /**
     * Plain GET of url whose reply is parsed into xmlResult; uses its own HTTP object, makes no
     * retry, and ignores the user, password, contentType and endpoint settings.
     */
    public boolean HttpGet(String url) {
        Boolean bSuccess = false;
        CkHttp http = new CkHttp();
        CkUrl parsedUrl = new CkUrl();
        parsedUrl.ParseUrl(url);
        parsedUrl.host();
        parsedUrl.path();
        parsedUrl.get_Port();

        try {

            boolean success;
            success = http.UnlockComponent("YOUR_CHILKAT_UNLOCK_CODE");
            if (!success) {
                Log.i(TAG, http.lastErrorText());
                return false;
            }

            // Both timeouts are set to the same value and there is no second attempt.
            http.put_ConnectTimeout(15);
            http.put_ReadTimeout(15);

            // A null return is the only failure signal checked here.
            String respStr = http.quickGetStr(url);

            if (respStr == null) {
                Log.i(TAG, http.lastErrorText());
            } else {
                // Replaces xmlResult even if it held a CallWebService reply.
                xmlResult = new CkXml();
                xmlResult.LoadXml(respStr);
                // The object was just constructed, so this test always passes and any string reply
                // counts as success.
                if(xmlResult != null){
                    Log.i(TAG, xmlResult.getXml());
                    bSuccess = true;
                }
                else
                    Log.i(TAG, respStr);
            }

        }  catch (Exception e) {
            Log.i(TAG, "IO Error: " + e.getMessage());
        }

        return bSuccess;
    }

    /**
     * Builds the SOAP 1.2 envelope soap12:Envelope > soap12:Body > METHOD_NAME element
     * (xmlns=NAMESPACE), and for most methods Param > Data with one child per field. params is
     * positional; each case fixes which index feeds which element, and get throws if the list is
     * shorter than the case reads. A name matching no case yields the method element with no
     * content.
     */
    private CkXml getPostData(String methedName, ArrayList<String> params){
        CkXml pXml = new CkXml();
        // Used only by the cases that send passwords, which pass through its Encode before being
        // placed in the envelope.
        Encryption encrypt = new Encryption(1);

        pXml.put_Tag("soap12:Envelope");
        pXml.AddAttribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance");
        pXml.AddAttribute("xmlns:xsd","http://www.w3.org/2001/XMLSchema");
        pXml.AddAttribute("xmlns:soap12","http://www.w3.org/2003/05/soap-envelope");
        pXml.NewChild2("soap12:Body", "");

        // pXml acts as a cursor: GetChild2(0) moves it into the new soap12:Body and then into the
        // method element, so every NewChild in the switch attaches under the method element.
        pXml.GetChild2(0);
        pXml.NewChild2(METHOD_NAME, "");
        pXml.GetChild2(0);
        pXml.AddAttribute("xmlns", NAMESPACE);
        switch (methedName){
            // Needs 11 entries (indexes 0 to 10); index 9 feeds both BatchCode and TraceCode.
            case "ReserveDeposit":{
                CkXml pData = pXml.NewChild("Param", "");
                // NewChild returns the new child, so reassigning pData walks down: Param first,
                // then Data, which receives the fields.
                pData = pData.NewChild("Data", "");
                pData.NewChild("Version", params.get(0));
                pData.NewChild("MemberCode", params.get(1));
                pData.NewChild("Name", params.get(2));
                pData.NewChild("Telephone", params.get(3));
                pData.NewChild("Remark", params.get(4));
                pData.NewChild("TenderType", params.get(5));
                pData.NewChild("Amount", params.get(6));
                pData.NewChild("Reference", params.get(7));
                pData.NewChild("Nonce", params.get(8));
                pData.NewChild("BatchCode", params.get(9));
                pData.NewChild("TraceCode", params.get(9));
                pData.NewChild("PayPalPayID", params.get(10));
                // DeviceType is the fixed string 1 in most cases; AppLogin and SMBinding take it
                // from params[4] instead.
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "BraintreeGetToken":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("OutletCode", params.get(0));
                break;
            }
            case "CheckLogin":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("Type", params.get(0));
                pData.NewChild("ID", params.get(1));
                pData.NewChild("Version", params.get(2));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());

                break;
            }
            // Needs seven entries; index 2 is the password, sent after Encode, and index 4
            // supplies DeviceType.
            case "AppLogin":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("Type", params.get(0));
                pData.NewChild("ID", params.get(1));
                pData.NewChild("Password", encrypt.Encode(params.get(2)));
                pData.NewChild("IsEncrypt", params.get(3));
                pData.NewChild("DeviceType", params.get(4));
                pData.NewChild("TokenID", params.get(5));
                pData.NewChild("Version", params.get(6));
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "RedeemCouponByPoint":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("SchemeCode", params.get(1));
                pData.NewChild("ItemCode", params.get(2));
                pData.NewChild("CouponCode", params.get(3));
                pData.NewChild("Point", params.get(4));
                pData.NewChild("FoodCardCode", params.get(5));
                pData.NewChild("Version", params.get(6));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            // Both method names share one layout: token, member code, version.
            case "CheckMemberToken":
            case "AddToken":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("TokenID", params.get(0));
                pData.NewChild("MemberCode", params.get(1));
                pData.NewChild("Version", params.get(2));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "GetFoodCard":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("CurrentLang", params.get(0));
                pData.NewChild("Version", params.get(1));
                pData.NewChild("MemberCode", params.get(2));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            // Both method names share one layout; WithTx is forwarded as given at index 3.
            case "MemberTransaction":
            case "MemberInformationwiTx":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("CurrentLang", params.get(0));
                pData.NewChild("MemberCode", params.get(1));
                pData.NewChild("MemberCardCode", params.get(2));
                pData.NewChild("WithTx", params.get(3));
                pData.NewChild("Version", params.get(4));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            // After the device fields pData walks further into Info > Information, so the name and
            // birth fields sit two levels below Data; Title is added only when a tenth entry
            // exists.
            case "AppUpdateMemberInformation":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("MemberCardCode", params.get(1));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                pData = pData.NewChild("Info", "");
                pData = pData.NewChild("Information", "");
                pData.NewChild("Name1", params.get(2));
                pData.NewChild("Name2", params.get(3));
                pData.NewChild("Name3", params.get(4));
                pData.NewChild("Gender", params.get(5));
                pData.NewChild("PromotionAlert", params.get(6));
                pData.NewChild("MonthOfBirth", params.get(7));
                pData.NewChild("DayOfBirth", params.get(8));

                if(params.size() > 9)
                    pData.NewChild("Title", params.get(9));
                break;
            }
            case "MemberCouponInformation":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("CurrentLang", params.get(0));
                pData.NewChild("MemberCode", params.get(1));
                pData.NewChild("MemberCardCode", params.get(2));
                pData.NewChild("Version", params.get(3));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "MemberAddressList":
            case "Logout":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("MemberCardCode", params.get(1));
                pData.NewChild("Version", params.get(2));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            // The address block and Version are sent only when more than six entries are given,
            // and then indexes 5 to 13 are all read, so a list with an address must have 14
            // entries; without it the request carries no Version.
            case "AppUpdateMemberAddress":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("CurrentLang", params.get(0));
                pData.NewChild("MemberCode", params.get(1));
                pData.NewChild("MemberCardCode", params.get(2));
                pData.NewChild("Index", params.get(3));
                pData.NewChild("Type", params.get(4));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                if (params.size() > 6) {
                    CkXml pAddress = pData.NewChild("Address", "");
                    pAddress = pAddress.NewChild("Address", "");
                    pAddress.NewChild("District", params.get(5));
                    pAddress.NewChild("StreetRoad", params.get(6));
                    pAddress.NewChild("StreetRoadNo", params.get(7));
                    pAddress.NewChild("Estate", params.get(8));
                    pAddress.NewChild("Building", params.get(9));
                    pAddress.NewChild("Block", params.get(10));
                    pAddress.NewChild("Floor", params.get(11));
                    pAddress.NewChild("FlatRoom", params.get(12));
                    pData.NewChild("Version", params.get(13));
                }
                break;
            }
            // Writes straight under the method element with no Param or Data wrapper, and reads
            // only indexes 1 and 2.
            case "MemberInformation":{
                pXml.NewChild2("MemberCode", params.get(1));
                pXml.NewChild2("MemberCardCode", params.get(2));
                pXml.NewChild2("DeviceType", "1");
                pXml.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "MemberGiftCard":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("CurrentLang", params.get(0));
                pData.NewChild("MemberCode", params.get(1));
                // CardCode is sent only when a third entry exists.
                if (params.size() > 2)
                    pData.NewChild("CardCode", params.get(2));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "GiftCardList":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("CurrentLang", params.get(0));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "GiftCardBinding":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("GiftCardCode", params.get(1));
                pData.NewChild("Action", params.get(2));
                pData.NewChild("VerifyCode", params.get(3));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "GiftCardTransfer":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("CardCode", params.get(1));
                pData.NewChild("ToMember", params.get(2));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "GiftCardSales":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("MemberTypeCode", params.get(1));
                pData.NewChild("AddValueCode", params.get(2));
                // Index 3, when present, is an XML string; convertXMLObject copies its root
                // element as a child of a new Tenders element.
                if (params.size() > 3) {
                    CkXml xmlList = new CkXml();
                    xmlList.LoadXml(params.get(3));
                    convertXMLObject(pData.NewChild("Tenders", ""), xmlList);
                }
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "GiftCardTransferAmt":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("CardCode", params.get(1));
                pData.NewChild("ToCardCode", params.get(2));
                pData.NewChild("Amount", params.get(3));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());

                break;
            }
            case "AddValueList":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("CurrentLang", params.get(0));
                pData.NewChild("Action", params.get(1));
                pData.NewChild("GiftCardCode", params.get(2));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());

                break;
            }
            case "GiftCardAddValue":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("GiftCardCode", params.get(1));
                pData.NewChild("AddValueCode", params.get(2));
                if (params.size() > 3) {
                    CkXml xmlList = new CkXml();
                    xmlList.LoadXml(params.get(3));
                    convertXMLObject(pData.NewChild("Tenders", ""), xmlList);
                }
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "CouponSales":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("OrderID", params.get(1));
                pData.NewChild("FoodCardCode", params.get(2));
                pData.NewChild("Action", params.get(3));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                // Index 5 holds Details XML and index 6 Tenders XML; Tenders can be sent only when
                // Details is also present, because it sits at the higher index.
                pData.NewChild("CurrentLang", params.get(4));

                if (params.size() > 5) {
                    CkXml xmlList = new CkXml();
                    xmlList.LoadXml(params.get(5));
                    convertXMLObject(pData.NewChild("Details", ""), xmlList);
                }
                if (params.size() > 6) {
                    CkXml xmlList = new CkXml();
                    xmlList.LoadXml(params.get(6));
                    convertXMLObject(pData.NewChild("Tenders", ""), xmlList);
                }
                break;
            }
            case "CancelMember":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            // Needs 18 entries: 0 to 3 for the login fields (index 1 passes through Encode) and 4
            // to 17 for the Information block.
            case "CreateMemberwiEmail":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("EMail", params.get(0));
                pData.NewChild("Password", encrypt.Encode(params.get(1)));
                pData.NewChild("IsEncrypt", params.get(2));
                pData.NewChild("IsSendMail", params.get(3));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                pData = pData.NewChild("Info", "");
                pData = pData.NewChild("Information", "");
                pData.NewChild("Name1", params.get(4));
                pData.NewChild("Name2", params.get(5));
                pData.NewChild("Name3", params.get(6));
                pData.NewChild("Gender", params.get(7));
                pData.NewChild("PromotionAlert", params.get(8));
                pData.NewChild("Mobile", params.get(9));
                pData.NewChild("MonthOfBirth", params.get(10));
                pData.NewChild("DayOfBirth", params.get(11));
                pData.NewChild("FacebookID", params.get(12));
                pData.NewChild("InstagramID", params.get(13));
                pData.NewChild("CountryCode", params.get(14));
                pData.NewChild("Title", params.get(15));
                pData.NewChild("Referral", params.get(16));
                pData.NewChild("PromoCode", params.get(17));
                break;
            }
            // Reads indexes 0 to 4 and 6 to 19, so the list needs 20 entries; index 5 is not
            // placed in the envelope.
            case "ActivateWebMember":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("MemberCardCode", params.get(1));
                pData.NewChild("EMail", params.get(2));
                pData.NewChild("Password", encrypt.Encode(params.get(3)));
                pData.NewChild("IsEncrypt", params.get(4));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                pData = pData.NewChild("Info", "");
                pData = pData.NewChild("Information", "");
                pData.NewChild("Name1", params.get(6));
                pData.NewChild("Name2", params.get(7));
                pData.NewChild("Name3", params.get(8));
                pData.NewChild("Gender", params.get(9));
                pData.NewChild("PromotionAlert", params.get(10));
                pData.NewChild("Mobile", params.get(11));
                pData.NewChild("MonthOfBirth", params.get(12));
                pData.NewChild("DayOfBirth", params.get(13));
                pData.NewChild("FacebookID", params.get(14));
                pData.NewChild("InstagramID", params.get(15));
                pData.NewChild("CountryCode", params.get(16));
                pData.NewChild("Title", params.get(17));
                pData.NewChild("Referral", params.get(18));
                pData.NewChild("PromoCode", params.get(19));
                break;
            }
            case "TransferPoint":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("ToMember", params.get(1));
                pData.NewChild("Point", params.get(2));
                pData.NewChild("TransferFee", params.get(3));
                pData.NewChild("Version", params.get(4));
                pData.NewChild("CurrentLang", params.get(5));
                pData.NewChild("AppType", params.get(6));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "TransferCoupon":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("ToMember", params.get(1));
                pData.NewChild("CouponNo", params.get(2));
                pData.NewChild("Version", params.get(3));
                pData.NewChild("CurrentLang", params.get(4));
                pData.NewChild("AppType", params.get(5));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            // Optional trailing fields are positional: IsWebOutlet needs 3 entries, FoodCardCode
            // 4, OutletCode 5, AllOutlet 6, so to send a later one every earlier slot must be
            // filled, if only with an empty string.
            case "AppGetOutlet":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("CurrentLang", params.get(0));
                pData.NewChild("Version", params.get(1));
                pData.NewChild("DeviceType", "1");
                if (params.size() > 2)
                    pData.NewChild("IsWebOutlet", params.get(2));
                if (params.size() > 3)
                    pData.NewChild("FoodCardCode", params.get(3));
                if (params.size() > 4)
                    pData.NewChild("OutletCode", params.get(4));
                if (params.size() > 5)
                    pData.NewChild("AllOutlet", params.get(5));
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "AppGetOutletCodeByDistrict":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("DistrictName", params.get(0));
                if (params.size() > 1)
                    pData.NewChild("FoodCardCode", params.get(1));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "GetMenu":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("Version", params.get(0));
                pData.NewChild("OutletCode", params.get(1));
                if (params.size() > 2)
                    pData.NewChild("SalesType", params.get(2));
                if (params.size() > 3)
                    pData.NewChild("FoodCardCode", params.get(3));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "ForgetPassword":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("ID", params.get(0));
                pData.NewChild("Version", params.get(1));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "GetNewsMessage":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("CurrentLang", params.get(0));
                pData.NewChild("Version", params.get(1));
                pData.NewChild("DeviceType", "1");
                if (params.size() > 2)
                    pData.NewChild("FoodCardCode", params.get(2));
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "GiftCardTx":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("CurrentLang", params.get(0));
                pData.NewChild("CardCode", params.get(1));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "GiftCardUpdate":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("CardCode", params.get(0));
                pData.NewChild("Name", params.get(1));
                pData.NewChild("IsDefault", params.get(2));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "MemberShare":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("CurrentLang", params.get(0));
                pData.NewChild("MemberCode", params.get(1));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "AppLoadLanguage":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("GetVersion", params.get(0));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "MemberReferral":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("ReferralKey", params.get(1));
                pData.NewChild("CouponNo", params.get(2));
                pData.NewChild("Type", params.get(3));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "AppGetOutletOrder":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("Version", params.get(0));
                pData.NewChild("CurrentLang", params.get(1));
                pData.NewChild("OutletCode", params.get(2));
                pData.NewChild("GUID", params.get(3));
                pData.NewChild("Type", params.get(4));
                pData.NewChild("Key", params.get(5));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            // Index 3 is Details XML and is required here; it is inserted between TableNo and
            // MemberCode in the order the case writes.
            case "AppInputOutletOrder":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("OutletCode", params.get(0));
                pData.NewChild("GUID", params.get(1));
                pData.NewChild("TableNo", params.get(2));
                CkXml xmlList = new CkXml();
                xmlList.LoadXml(params.get(3));
                convertXMLObject(pData.NewChild("Details", ""), xmlList);
                pData.NewChild("MemberCode", params.get(4));
                pData.NewChild("Reference", params.get(5));
                pData.NewChild("PendingMatch", params.get(6));
                pData.NewChild("Version", params.get(7));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("CurrentLang", params.get(8));
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "SubmitPreInput":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("Version", params.get(0));
                pData.NewChild("OutletCode", params.get(1));
                pData.NewChild("MemberCode", params.get(2));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                CkXml xmlList = new CkXml();
                xmlList.LoadXml(params.get(3));
                convertXMLObject(pData.NewChild("Details", ""), xmlList);
                break;
            }
            case "AppGetPreOrderInformation":
            case "GetPreInputOrder":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("Version", params.get(0));
                pData.NewChild("CurrentLang", params.get(1));
                pData.NewChild("Type", params.get(2));
                pData.NewChild("Key", params.get(3));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "GetReceiptDetails":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("CurrentLang", params.get(0));
                pData.NewChild("Version", params.get(1));
                pData.NewChild("OutletCode", params.get(2));
                pData.NewChild("TxDate", params.get(3));
                pData.NewChild("ReceiptCode", params.get(4));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "CalculateOrder":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("OutletCode", params.get(0));
                pData.NewChild("AccountID", params.get(1));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                CkXml xmlList = new CkXml();
                xmlList.LoadXml(params.get(2));
                convertXMLObject(pData.NewChild("Details", ""), xmlList);
                pData.NewChild("TableNo", params.get(3));
                pData.NewChild("CurrentLang", params.get(4));
                break;
            }
            case "AppCalculatePreorder":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("OutletCode", params.get(0));
                pData.NewChild("AccountID", params.get(1));
                pData.NewChild("DeviceType", "1");
                CkXml xmlList = new CkXml();
                xmlList.LoadXml(params.get(2));
                convertXMLObject(pData.NewChild("Details", ""), xmlList);
                pData.NewChild("CurrentLang", params.get(3));
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            // Two XML strings are required, index 3 for Details and index 6 for Tenders; xmlList
            // is replaced by a fresh object for the second parse.
            case "SubmitOrder":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("OutletCode", params.get(0));
                pData.NewChild("TableNo", params.get(1));
                pData.NewChild("Datetime", params.get(2));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                CkXml xmlList = new CkXml();
                xmlList.LoadXml(params.get(3));
                convertXMLObject(pData.NewChild("Details", ""), xmlList);
                pData.NewChild("Reference", params.get(4));
                pData.NewChild("MemberCode", params.get(5));
                xmlList = new CkXml();
                xmlList.LoadXml(params.get(6));
                convertXMLObject(pData.NewChild("Tenders", ""), xmlList);
                pData.NewChild("CurrentLang", params.get(7));
                break;
            }
            case "AppSubmitPreOrder":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("OutletCode", params.get(0));
                pData.NewChild("Datetime", params.get(1));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                CkXml xmlList = new CkXml();
                xmlList.LoadXml(params.get(2));
                convertXMLObject(pData.NewChild("Details", ""), xmlList);
                pData.NewChild("Reference", params.get(3));
                pData.NewChild("AccountID", params.get(4));
                pData.NewChild("PickupDatetime", params.get(5));
                pData.NewChild("PickupType", params.get(6));
                pData.NewChild("PickupOutletCode", params.get(7));
                pData.NewChild("PickupDeliveryAddressIndex", params.get(8));

                // An empty index 9 leaves out Tenders; the entry itself must still exist,
                // otherwise get throws.
                if(params.get(9).length()>0){
                    xmlList = new CkXml();
                    xmlList.LoadXml(params.get(9));
                    convertXMLObject(pData.NewChild("Tenders", ""), xmlList);
                }

                break;
            }
            case "SoldoutItem":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("OutletCode", params.get(0));
                pData.NewChild("Type", params.get(1));
                CkXml xmlList = new CkXml();
                xmlList.LoadXml(params.get(2));
                convertXMLObject(pData.NewChild("Details", ""), xmlList);
                pData.NewChild("CurrentLang", params.get(3));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "PhoneAuth":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("CurrentLang", params.get(0));
                pData.NewChild("Mobile", params.get(1));
                pData.NewChild("CountryCode", params.get(2));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "SMBinding":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("MemberCardCode", params.get(1));
                pData.NewChild("Type", params.get(2));
                pData.NewChild("ID", params.get(3));
                pData.NewChild("DeviceType", params.get(4));
                pData.NewChild("TokenID", params.get(5));
                pData.NewChild("Version", params.get(6));
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "RenewMember":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("MemberTypeCode", params.get(1));
                pData.NewChild("Action", params.get(2));
                if (params.size() > 3)
                    pData.NewChild("SchemeCode", params.get(3));
                if (params.size() > 4) {
                    CkXml xmlList = new CkXml();
                    xmlList.LoadXml(params.get(4));
                    convertXMLObject(pData.NewChild("Tenders", ""), xmlList);
                }
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "CardBinding":{
                CkXml pData = pXml.NewChild("Param", "");
                pData = pData.NewChild("Data", "");
                pData.NewChild("MemberCode", params.get(0));
                pData.NewChild("BindCardCode", params.get(1));
                pData.NewChild("VerifyCode", params.get(2));
                pData.NewChild("DeviceType", "1");
                pData.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            // This case sends neither DeviceType nor DeviceVersion.
            case "GooglePayment":{
                CkXml pXMLAccess = pXml.NewChild("Param", "");

                pXMLAccess = pXMLAccess.NewChild("Data", "");
                pXMLAccess.NewChild("OutletCode", params.get(0));
                pXMLAccess.NewChild("Token", params.get(1));
                pXMLAccess.NewChild("Description", params.get(2));
                pXMLAccess.NewChild("Currency", params.get(3));
                pXMLAccess.NewChild("Amount", params.get(4));
                pXMLAccess.NewChild("Gateway", params.get(5));
                break;
            }
            // FromWeb is fixed at 0; FoodCardCode is sent only when a sixth entry exists.
            case "GetGeneral":{
                CkXml pXMLAccess = pXml.NewChild("Param", "");
                pXMLAccess = pXMLAccess.NewChild("Data", "");
                pXMLAccess.NewChild("CurrentLang", params.get(0));
                pXMLAccess.NewChild("MemberCode", params.get(1));
                pXMLAccess.NewChild("Latitude", params.get(2));
                pXMLAccess.NewChild("Longitude", params.get(3));
                pXMLAccess.NewChild("Version", params.get(4));
                if(params.size() > 5)
                    pXMLAccess.NewChild("FoodCardCode", params.get(5));
                pXMLAccess.NewChild("FromWeb", "0");
                pXMLAccess.NewChild("DeviceType", "1");
                pXMLAccess.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            // Both passwords pass through Encode; IsEncrypt is forwarded as given.
            case "AppChangePassword":{
                CkXml pXMLAccess = pXml.NewChild("Param", "");
                pXMLAccess = pXMLAccess.NewChild("Data", "");
                pXMLAccess.NewChild("MemberCode", params.get(0));
                pXMLAccess.NewChild("MemberCardCode", params.get(1));
                pXMLAccess.NewChild("IsEncrypt", params.get(2));
                pXMLAccess.NewChild("OldPassword", encrypt.Encode(params.get(3)));
                pXMLAccess.NewChild("NewPassword", encrypt.Encode(params.get(4)));
                pXMLAccess.NewChild("Version", params.get(5));
                pXMLAccess.NewChild("DeviceType", "1");
                pXMLAccess.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "AppSubmitPreOrderPayment":{
                CkXml pXMLAccess = pXml.NewChild("Param", "");
                pXMLAccess = pXMLAccess.NewChild("Data", "");
                pXMLAccess.NewChild("ReceiptCode", params.get(0));
                pXMLAccess.NewChild("DeviceType", "1");
                pXMLAccess.NewChild("DeviceVersion", GetDeviceInfo());
                CkXml xmlList = new CkXml();
                xmlList.LoadXml(params.get(1));
                convertXMLObject(pXMLAccess.NewChild("Tenders", ""), xmlList);
                break;
            }
            case "RedeemPointByQRCode":{
                CkXml pXMLAccess = pXml.NewChild("Param", "");
                pXMLAccess = pXMLAccess.NewChild("Data", "");
                pXMLAccess.NewChild("MemberCode", params.get(0));
                pXMLAccess.NewChild("QRCode", params.get(1));
                if(params.size() > 2)
                    pXMLAccess.NewChild("FoodCardCode", params.get(2));
                pXMLAccess.NewChild("DeviceType", "1");
                pXMLAccess.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "AppGetDistrict":{
                CkXml pXMLAccess = pXml.NewChild("Param", "");
                pXMLAccess = pXMLAccess.NewChild("Data", "");
                pXMLAccess.NewChild("CurrentLang", params.get(0));
                pXMLAccess.NewChild("FoodCardCode", params.get(1));
                pXMLAccess.NewChild("Version", params.get(2));
                pXMLAccess.NewChild("DeviceType", "1");
                pXMLAccess.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "AppVoidPreOrder":{
                CkXml pXMLAccess = pXml.NewChild("Param", "");
                pXMLAccess = pXMLAccess.NewChild("Data", "");
                pXMLAccess.NewChild("ReceiptCode", params.get(0));
                pXMLAccess.NewChild("DeviceType", "1");
                pXMLAccess.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
            case "VisitStatic":{
                CkXml pXMLAccess = pXml.NewChild("Param", "");
                pXMLAccess = pXMLAccess.NewChild("Data", "");
                pXMLAccess.NewChild("Type", params.get(0));
                pXMLAccess.NewChild("Code", params.get(1));
                pXMLAccess.NewChild("DeviceType", "1");
                pXMLAccess.NewChild("DeviceVersion", GetDeviceInfo());
                break;
            }
        }

        // Moves the cursor back to the envelope root so the caller's getXml serializes the whole
        // document rather than the method element.
        pXml.GetRoot2();

        return pXml;
    }

    /**
     * Maps a JSON method name to its relative route and query string and always returns it with a
     * leading '/', so an unknown name gives just '/'. Parameter values are appended as given,
     * without encoding.
     */
    private String getJsonURL(String methedName, ArrayList<String> params){
        // Local, shadowing the field of the same name; the field is not changed here.
        String strResult = "";

        switch (methedName){
            // Needs at least 7 entries. Example: [M1, T1, "", F, "2", "", "", O] gives
            // reservations/?memberCode=M1&startTime=T1&outletCode=O&format=F&page=2; empty
            // endTime, pageSize and _effectiveOnly are skipped, while format is always added.
            case "reservelist": {
                strResult = "reservations/" + "?memberCode=" + params.get(0) + "&startTime=" + params.get(1);
                if(params.size() > 7){
                    if(!params.get(7).equals(""))
                        strResult += "&outletCode=" + params.get(7);
                }
                if(!params.get(2).equals(""))
                    strResult = strResult + "&endTime=" + params.get(2);
                strResult = strResult + "&format=" + params.get(3);
                if(!params.get(4).equals(""))
                    strResult = strResult + "&page=" + params.get(4);
                if(!params.get(5).equals(""))
                    strResult = strResult + "&pageSize=" + params.get(5);
                if(!params.get(6).equals(""))
                    strResult = strResult + "&_effectiveOnly=" + params.get(6);
                break;
            }
            // params[0] is the reservation id; getPostJsonData reads the body from index 1 onward
            // of the same list.
            case "updatereserve": {
                strResult = "reservations/" + params.get(0);
                break;
            }
            // Both post to the collection route; getPostJsonData builds the same body for them,
            // with index 12 able to request a data-only check.
            case "addreserve":
            case "checkreserve": {
                strResult = "reservations/";
                break;
            }
            case "systemtime":{
                strResult = "system/time";
                break;
            }
            case "tableAttributes":{
                strResult = "tableAttributes/?langId=" + params.get(0);
                break;
            }
            case "timeslots":{
                strResult = "reservations/timeslots/?outletCode=" + params.get(0) + "&date=" + params.get(1) +
                        "&guests=" + params.get(2);
                break;
            }
            // Index 0 is the reservation id in the path; index 1 is the reason read by
            // getPostJsonData.
            case "cancelreserve":{
                strResult = "reservations/" + params.get(0) + "/?action=CANCEL";
                break;
            }
            case "reservedetails":{
                strResult = "reservations/" + params.get(0);
                break;
            }
            case "setting":{
                strResult = "reservations/parameters/?outletCode=" + params.get(0);
                break;
            }
            case "get_queue_wsurl":{
                strResult = "queueTickets/parameters/?outletCode=" + params.get(0);
                break;
            }
            // Both names share one route; queueUId is added only when a third entry exists.
            case "queues_status":
            case "queues_status_all":{
                strResult = "queueTickets/queues/statuses/?outletCode=" + params.get(0) + "&langId=" + params.get(1);
                if (params.size() > 2) {
                    strResult += "&queueUId=" + params.get(2);
                }
                break;
            }
            case "get_member_queue":{
                strResult = "queueTickets/?outletCode=" + params.get(0) + "&langId=" + params.get(1) + "&memberCode=" + params.get(2) + "&_effectiveOnly=" + params.get(3);
                break;
            }
            case "add_queue":{
                strResult = "queueTickets/";
                break;
            }
            // The outlet code from index 0 goes in the query and the ticket id from index 1 in the
            // path; index 2 is the reason used in the body.
            case "cancel_queue":{
                strResult = "queueTickets/" + params.get(1) + "/?outletCode=" + params.get(0) +
                        "&action=CANCEL";
                break;
            }
        }

        // The leading '/' is added here once, so the case strings start without one.
        return "/" + strResult;
    }

    /**
     * Builds the JSON body for the methods that send one and returns it compact; every other name
     * returns an empty string, which CallWebService uses to skip the body. A params list that is
     * too short or holds non-numeric numbers throws out of this method.
     */
    private String getPostJsonData(String methedName, ArrayList<String> params){
        CkJsonObject json = new CkJsonObject();
        boolean bHasData = false;

        switch (methedName){
            case "add_queue":{
                bHasData = true;
                json.AppendString("outletUId", params.get(0));
                json.AppendString("outletCode", params.get(1));
                json.AppendString("queueUId", params.get(2));
                // Integer.valueOf throws NumberFormatException on non-numeric guests or title,
                // failing the attempt in CallWebService.
                json.AppendInt("guests", Integer.valueOf(params.get(3)));
                json.AppendString("queueMode", params.get(4));
                json.AppendString("guestType", params.get(5));
                json.AppendString("memberCode", params.get(6));
                json.AppendInt("title", Integer.valueOf(params.get(7)));
                json.AppendString("name", params.get(8));
                json.AppendString("telephone", params.get(9));
                json.AppendString("email", params.get(10));
                break;
            }
            case "checkreserve":
            case "addreserve":{
                bHasData = true;
                json.AppendString("outletCode", params.get(0));
                json.AppendString("reserveTime", params.get(1));
                json.AppendInt("reserveCovers", Integer.parseInt(params.get(2)));
                // Mode, type and guest type are fixed strings, not taken from params.
                json.AppendString("reserveMode", "FA");
                json.AppendString("reserveType", "N");
                json.AppendString("guestType", "M");
                json.AppendString("memberCode", params.get(3));
                json.AppendInt("title", Integer.parseInt(params.get(4)));
                json.AppendString("name", params.get(5));
                json.AppendString("telephone", params.get(6));
                json.AppendString("email", params.get(7));
                json.AppendString("remark", params.get(8));
                // An empty deposit code falls back to code "", tender type 1 and amount 0.
                // Otherwise the amount is parsed as a double and cast, truncating toward zero:
                // "12.75" becomes 12.
                if(params.get(9).length()>0){
                    json.AppendString("depositCode", params.get(9));
                    json.AppendInt("depositTenderType", Integer.parseInt(params.get(10)));
                    json.AppendInt("depositAmount", (int)Double.parseDouble(params.get(11)));
                }
                else{
                    json.AppendString("depositCode", "");
                    json.AppendInt("depositTenderType", 1);
                    json.AppendInt("depositAmount", 0);
                }
                if (params.size() > 12) {
                    // _checkDataOnly is added only for the exact string 1; any other value omits
                    // the key rather than sending false.
                    if (params.get(12).equals("1")) {
                        json.AppendBool("_checkDataOnly", true);
                    }
                }
                if (params.size() > 13) {
                    // Pipe-separated table preferences become a string array: "A|B" gives [A, B];
                    // split drops trailing empty parts, so "A|" gives [A], while an empty string
                    // gives one empty element.
                    String[] table = params.get(13).split("\\|");
                    CkJsonArray jsonArray = json.AppendArray("tablePrefs");
                    for (int i = 0; i < table.length; i++) {
                        jsonArray.AddStringAt(i, table[i]);
                    }
                }
                break;
            }
            case "updatereserve":{
                bHasData = true;
                // Same body as addreserve with every index shifted by one, because index 0 is the
                // reservation id used in the URL; there is no _checkDataOnly option here.
                json.AppendString("outletCode", params.get(1));
                json.AppendString("reserveTime", params.get(2));
                json.AppendInt("reserveCovers", Integer.parseInt(params.get(3)));
                json.AppendString("reserveMode", "FA");
                json.AppendString("reserveType", "N");
                json.AppendString("guestType", "M");
                json.AppendString("memberCode", params.get(4));
                json.AppendInt("title", Integer.parseInt(params.get(5)));
                json.AppendString("name", params.get(6));
                json.AppendString("telephone", params.get(7));
                json.AppendString("email", params.get(8));
                json.AppendString("remark", params.get(9));
                if(params.get(10).length()>0){
                    json.AppendString("depositCode", params.get(10));
                    json.AppendInt("depositTenderType", Integer.parseInt(params.get(11)));
                    json.AppendInt("depositAmount", (int)Double.parseDouble(params.get(12)));
                }
                else{
                    json.AppendString("depositCode", "");
                    json.AppendInt("depositTenderType", 1);
                    json.AppendInt("depositAmount", 0);
                }
                if (params.size() > 13) {
                    String[] table = params.get(13).split("\\|");
                    CkJsonArray jsonArray = json.AppendArray("tablePrefs");
                    for (int i = 0; i < table.length; i++) {
                        jsonArray.AddStringAt(i, table[i]);
                    }
                }
                break;
            }
            case "cancelreserve":{
                bHasData = true;
                // Only the reason comes from params; index 0 was used for the URL.
                json.AppendString("reserveMode", "FA");
                json.AppendString("cancelReasonCode", params.get(1));
                break;
            }
            case "cancel_queue":{
                bHasData = true;
                json.AppendString("queueMode", "FA");
                json.AppendString("cancelReasonCode", params.get(2));
                break;
            }
        }
        if(bHasData){
            // Emitted compact on a single line, so it can also travel in a header.
            json.put_EmitCompact(true);
            String r = json.emit();
            return r;
        }
        else
            return "";
    }

    /**
     * Copies xmlList as a new child of realXml, recursing so the whole subtree is reproduced, and
     * returns realXml. Only tag and text content are carried over. Example: realXml Details and
     * xmlList <Item><Code>A1</Code></Item> give Details/Item/Code with content A1.
     */
    private CkXml convertXMLObject(CkXml realXml, CkXml xmlList){
        CkXml pXMLAccess;

        int n = xmlList.get_NumChildren();
        pXMLAccess = realXml.NewChild(xmlList.tag(), xmlList.content());
        for (int i = 0; i < n; i++) {
            // The recursive call returns its first argument, so pXMLAccess stays the copied node
            // and every child of xmlList is added under it rather than nested inside its previous
            // sibling.
            pXMLAccess = convertXMLObject(pXMLAccess, xmlList.GetChild(i));
        }
        return realXml;
    }

    /**
     * Formats device data as SDK-release--manufacturer-model; SDK 33, release 13, maker Maker and
     * model X1 give 33-13--Maker-X1. Any exception leaves the empty string.
     */
    private String GetDeviceInfo(){
        String r = "";
        try {
            String szBaseBand = Build.MANUFACTURER;
            String szKernelVersion = Build.MODEL;

            r = Build.VERSION.SDK_INT + "-" + Build.VERSION.RELEASE + "--" + szBaseBand + '-' + szKernelVersion;
        } catch (Exception e) {
        }
        return r;
    }
}
