/*
 * Request for the LOGISTICS_PRODUCT_ADDRESS endpoint that submits declared product details. The
 * constructor copies each OrderPVO into the nested Product holder, which has string fields. It
 * then serializes that list with Gson into a single "logdetails" parameter. Weight and remark are
 * added only when they are non-blank.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.google.gson.Gson;
import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.data.domain.bizentity.OrderPVO;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.ArrayList;
import java.util.List;

//商品价值
public class LogisticsProductReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    /**
     * 商品明细以Json提交
     *
     * @param orderId
     * @param product
     * @param productweight
     * @param remark
     */
    public LogisticsProductReq(String orderId, List<OrderPVO> product, String productweight, String remark) {
        // The orderId is passed to add inside each non-blank branch, and once more unconditionally
        // at the end.
        if (StringUtil.isNotBlank(productweight)) {
            add("orderId", orderId);
            add("productweight", productweight);
        }
        if (StringUtil.isNotBlank(remark)) {
            add("orderId", orderId);
            add("remark", remark);
        }

        // product must be non-null, because product.size() is called on it; an empty list
        // serializes to "[]". For example, an item with amount 2 and price 9.5 becomes a Product
        // with amount "2" and price "9.5", and Gson writes it as one JSON object.
        List<Product> productId = new ArrayList<>();
        for (int i = 0; i < product.size(); i++) {
            Product productDetail = new Product();
            productDetail.amount = String.valueOf(product.get(i).getAmount());
            productDetail.productname = product.get(i).getProductName();
            productDetail.price = String.valueOf(product.get(i).getPrice());
            productDetail.productId = product.get(i).getProductId();
            productId.add(productDetail);
        }
        Gson gsons = new Gson();

        String productJson = gsons.toJson(productId);
        add("logdetails", productJson);         //商品明细

        add("orderId", orderId);
    }

    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.LOGISTICS_PRODUCT_ADDRESS;
    }

    /**
     * String-only holder whose field names become the JSON keys in logdetails.
     */
    class Product {
        String amount;
        String price;
        String productId;
        String productname;
    }

}
