package com.zalbenia.gamesdkplatform.alipay;

/**
 * @ClassName: WdPartnerConfig
 * @Description: 支付参数,秘钥信息
 */
public class WdPartnerConfig {

    //合作者身份ID
    public static final String PARTNER = "YOUR_PARTNER_ID";
    //收款支付宝账号
    public static final String SELLER = "YOUR_SELLER_ID";


    //商户（R）私钥
    public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    //支付宝（R）公钥
    public static final String RSA_ALIPAY_PUBLIC = "MIGfMA0GCSqGSIb3DQ" +
            "EBAQUAA4GNADCBiQKBgQD1olDyiv+QcRajmrWtXTy+m7MjuM8mooEx9xyzWgIsfPHlOYpn8AsCkLUtx" +
            "lG8GwmemGjptTeVXfKRnNxGXf68MBFQJGzYi6ZiwARJlq3o5V14w+C2yNUOOPA7PG8dHcwxneoQYbaZ60" +
            "aKEYYXWmdPmJ5M34LsdZc+npThdAewXQIDAQAB";

    //地址，此处为支付宝插件存放的名称,一般不用修改
    public static final String ALIPAY_PLUGIN_NAME = "alipay_plugin_20120428msp.apk";


    //RSA公钥（R）


    /**
     * 一下为官方提供的支付密钥信息,可用于单独在客户端调用支付宝支付时作为支付测试,
     * 商户提供密钥信息时,尽量用新的替代官方提供的密钥
     */
    public static final String RSA_PUBLIC = "MIGfMA0GCSqGSIb3DQ" +
            "EBAQUAA4GNADCBiQKBgQDKtz10F2yFvP0gLSIuUYtZOT9cgGsyPFW5wyGjjPpL8MtIT4eq2Zqx0TPYqh" +
            "eJhWqkqRYU/cs5j0mUuyu4aM4DbnIRzEl54RTfC+f7VeZ+MfKUjY+RrPEHlZBOTj4xKCdEwca/u7EdLAKJ" +
            "TfH4WMzxbW3VcCePg26LPVPWeID4UwIDAQAB";
}
