package com.eldero.android.product.component.article;

/**
 * A picture of an article; the article screen shows the pictures inside its page.
 */
public class ArticlePicsEntity {
}
