/*
 * Server reply with a Product list, shared by the latest and best-seller calls.
 */
package com.FD.iket.Models;

import java.util.List;

public class MainPageProductModel extends ApiResponse<List<Product>> {
}
