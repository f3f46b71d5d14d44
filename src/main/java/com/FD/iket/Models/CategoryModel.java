/*
 * Server reply whose Data holds the list of Category objects returned.
 */
package com.FD.iket.Models;

import java.util.List;

public class CategoryModel extends ApiResponse<List<Category>> {
}
