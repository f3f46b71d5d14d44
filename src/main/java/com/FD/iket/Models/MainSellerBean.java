/*
 * Server reply whose Data holds the list of SellerBean entries returned.
 */
package com.FD.iket.Models;

import java.util.List;

public class MainSellerBean extends ApiResponse<List<SellerBean>> {
}
