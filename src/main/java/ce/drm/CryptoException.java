package ce.drm;

/**
 * @brief 解密异常
 */
public final class CryptoException extends Exception
{
}
