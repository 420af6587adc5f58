/*
 * Sends an order's products to SUBMIT_ORDER_PRODUCTS. Each ProductVO is copied into a Product
 * holding only strings, the list is serialized to JSON with Gson and added under "products", and
 * the order id is added beside it.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.google.gson.Gson;
import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.data.domain.bizentity.ProductVO;

import java.util.ArrayList;
import java.util.List;

public class SendLogisticsProductReq extends BaseRequest {

    private static final long serialVersionUID = 1L;

    public SendLogisticsProductReq(String orderId, List<ProductVO> product) {
        List<Product> productList=new ArrayList<>();
        // The product list must not be null; an empty list gives the JSON "[]".
        for (int i = 0; i < product.size(); i++) {
            Product item=new Product();
            // Amount and price are turned into strings here, so the JSON holds them as quoted
            // text, not numbers.
            item.amount =String.valueOf(product.get(i).getAmount());
            item.name=product.get(i).getName();
            item.price=String.valueOf(product.get(i).getPrice());
            item.productId=product.get(i).getId();
            productList.add(item);
        }
        Gson gson = new Gson();
        String productJSON = gson.toJson(productList);
        add("products", productJSON);
        add("orderId", orderId);

    }


    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.SUBMIT_ORDER_PRODUCTS;
    }

    /**
     * Gson writes these fields under their own names, so renaming a field changes the JSON key
     * sent.
     */
    class Product{
        String amount;
        String name;
        String price;
        String productId;
    }
}
