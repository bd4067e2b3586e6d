/*
 * Exercises IniciarPedido: starting an order on a free table, refusing an empty client name,
 * editing the client, and reopening an occupied table from the table grid. The checks read both
 * the screen fields and the rows stored through MesasDAO and CabecalhoPedidoDAO. Names typed in
 * lower case are stored and shown in upper case.
 */
package principal.rodsoftware.br.com.comandafacil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static principal.rodsoftware.br.com.comandafacil.Telas.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.br.rodsoftware.comandafacil2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import principal.rodsoftware.DAO.CabecalhoPedidoDAO;
import principal.rodsoftware.DAO.MesasDAO;
import principal.rodsoftware.Modelo.Cabecalho_Pedido;
import principal.rodsoftware.Modelo.Mesas;

/** Início rápido: abrir o pedido numa mesa livre e trocar o nome do cliente. */
@RunWith(RobolectricTestRunner.class)
public class IniciarPedidoTest {

    @Test
    public void iniciarAbrePedidoEOcupaMesaEEditarTrocaCliente() {
        // Opens table 3 with client "ana"; the order header stores the name upper-cased and labels
        // the table with two digits, MESA 03.
        IniciarPedido tela = iniciarPedido(3, "ana").get();

        Mesas mesa = new MesasDAO(tela).DadosMesa("3");
        assertEquals("OCUPADO", mesa.getStatus());
        Cabecalho_Pedido pedido = new CabecalhoPedidoDAO(tela).DadosCabecalhoPedido_ID_Mesa("3");
        assertEquals("ABERTO", pedido.getStatus());
        assertEquals("ANA", pedido.getCliente());
        assertEquals("MESA 03", pedido.getMesa());
        assertEquals("ABERTO", texto(tela, R.id.campoIniciarPed_StatusPedido));
        assertEquals("OCUPADO", texto(tela, R.id.campoIniciarPed_Status));
        assertEquals("ANA", texto(tela, R.id.campoIniciarPed_Cliente));
        // Once an order exists, the order-type options become visible.
        assertEquals(View.VISIBLE, tela.findViewById(R.id.layoutIniciarPed_Opcoes).getVisibility());

        tocar(tela, R.id.layoutIniciarPed_EditarCli);
        Dialog editar = dialogo();
        assertEquals("ANA", texto(editar, R.id.campoEditCli_Cliente));
        // The edited name follows the same rule: "bia" is saved and shown as BIA, both on screen
        // and in the order row.
        digitar(editar, R.id.campoEditCli_Cliente, "bia");
        tocar(editar, R.id.layoutEditCli_Salvar);

        assertEquals("BIA", texto(tela, R.id.campoIniciarPed_Cliente));
        assertEquals("BIA", new CabecalhoPedidoDAO(tela).DadosCabecalhoPedido_ID_Mesa("3").getCliente());
    }

    @Test
    public void clienteVazioRecusadoAoIniciarEAoEditar() {
        tocar(abrirMenu(), R.id.layoutMenu_IniRapido);
        IniciarPedido tela = seguir(IniciarPedido.class);
        escolherMesa(tela, 2);
        // Starting with no client typed must do more than show the toast: the table stays LIVRE
        // and no order is created at all.
        tocar(tela, R.id.btnIniciarPed_Iniciar);

        assertEquals("Informe o nome do seu cliente!", ShadowToast.getTextOfLatestToast());
        assertEquals("LIVRE", new MesasDAO(tela).DadosMesa("2").getStatus());
        assertEquals(0, new CabecalhoPedidoDAO(tela).Quantidade_Pedidos_TODOS());

        digitar(tela, R.id.campoIniciarPed_Cliente, "ivo");
        tocar(tela, R.id.btnIniciarPed_Iniciar);
        tocar(tela, R.id.layoutIniciarPed_EditarCli);
        Dialog editar = dialogo();
        // An empty name in the edit dialog keeps the dialog open and leaves the stored client as
        // IVO.
        digitar(editar, R.id.campoEditCli_Cliente, "");
        tocar(editar, R.id.layoutEditCli_Salvar);

        assertEquals("Informe o nome do clite para continuar!", ShadowToast.getTextOfLatestToast());
        assertTrue(editar.isShowing());
        assertEquals("IVO", new CabecalhoPedidoDAO(tela).DadosCabecalhoPedido_ID_Mesa("2").getCliente());
    }

    @Test
    public void mesaOcupadaMostraClienteNaGradeEReabreOPedido() {
        iniciarPedido(4, "joao");

        tocar(abrirMenu(), R.id.layoutMenu_IniRapido);
        IniciarPedido tela = seguir(IniciarPedido.class);
        tocar(tela, R.id.layoutIniciarPed_Mesa);
        // Child 3 of the grid is the fourth table; its label has no zero padding (MESA 4), unlike
        // the order header's MESA 03 style.
        View icone = ((ViewGroup) dialogo().findViewById(R.id.flexListaMesas)).getChildAt(3);
        assertEquals("MESA 4", texto(icone, R.id.cpIconMesa_Mesa));
        assertEquals("JOAO", texto(icone, R.id.cpIconMesa_Cliente));
        // Tapping an occupied table loads its open order instead of starting one: Iniciar is
        // hidden, Finalizar is shown, and the order count stays at 1.
        tocar(icone);

        assertEquals("JOAO", texto(tela, R.id.campoIniciarPed_Cliente));
        assertEquals("ABERTO", texto(tela, R.id.campoIniciarPed_StatusPedido));
        assertEquals(View.GONE, tela.findViewById(R.id.btnIniciarPed_Iniciar).getVisibility());
        assertEquals(View.VISIBLE, tela.findViewById(R.id.btnIniciarPed_Finalizar).getVisibility());
        assertEquals(1, new CabecalhoPedidoDAO(tela).Quantidade_Pedidos_TODOS());
    }
}
