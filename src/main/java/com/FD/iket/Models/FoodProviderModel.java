/*
 * Server reply whose Data holds the list of FoodProvider entries returned.
 */
package com.FD.iket.Models;

import java.util.List;

public class FoodProviderModel extends ApiResponse<List<FoodProvider>> {
}
